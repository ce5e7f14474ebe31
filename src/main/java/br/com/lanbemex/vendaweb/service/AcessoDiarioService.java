/*
 * Spring service that passes daily-access records and page-hit increments to its DAO without
 * adding logic, so each method returns or does exactly what the matching DAO call does.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.AcessoDiarioDAO;
import br.com.lanbemex.vendaweb.entidades.AcessoDiario;

import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "acessoDiarioService")
public class AcessoDiarioService {
	@Autowired
	private AcessoDiarioDAO acessoDiarioDAO;
	
	private static Logger log = Logger.getLogger(AcessoDiarioService.class);

	public AcessoDiario salvar(AcessoDiario c) {
		return acessoDiarioDAO.salvar(c);
	}
	
	public AcessoDiario buscarPorId(int id){
		return acessoDiarioDAO.buscarPorId(id);
	}
	
	public AcessoDiario atualizar(AcessoDiario carrinho) {
		return acessoDiarioDAO.atualizar(carrinho);
	}
	
	/**
	 * The date and page are forwarded unchanged, so any counting or row creation is decided inside
	 * the DAO call.
	 */
	public void incrementar(Date date, String pagina) {
		acessoDiarioDAO.incrementar(date,pagina);
	}
}
