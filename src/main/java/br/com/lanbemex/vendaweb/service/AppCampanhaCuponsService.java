/*
 * Spring service that forwards coupon existence checks, saves, and lookups by client or by payment
 * id to its DAO without adding logic.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.AppCampanhaCuponsDAO;
import br.com.lanbemex.vendaweb.entidades.AppCampanhaCupons;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value="appCampanhaCuponsService")
public class AppCampanhaCuponsService {
	@Autowired
	private AppCampanhaCuponsDAO appCampanhaCuponsDAO;

	private static Logger log = Logger.getLogger(AppCampanhaCuponsService.class);
	
	/**
	 * Returns the DAO's answer directly; how a coupon string is matched is decided in the DAO.
	 */
	public boolean existeCupom(String cupom) {
		return appCampanhaCuponsDAO.existeCupom(cupom);
	}
	
	public AppCampanhaCupons salvar(AppCampanhaCupons appCampanha) {
		return appCampanhaCuponsDAO.salvar(appCampanha);
	}
	
	public List<AppCampanhaCupons> buscarCuponsPorCliente(Integer clienteId) {
		return appCampanhaCuponsDAO.buscarCuponsPorCliente(clienteId);
	}

	/**
	 * The payment id is a String here while the client id is an Integer. It is passed through
	 * unchanged and yields a single record rather than a list.
	 */
	public AppCampanhaCupons buscarCuponsPorPagamentoId(String id) {
		return appCampanhaCuponsDAO.buscarCuponsPorPagamentoId(id);
	}

}
