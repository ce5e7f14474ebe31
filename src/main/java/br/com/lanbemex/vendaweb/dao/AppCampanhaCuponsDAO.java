/*
 * Generic DAO for AppCampanhaCupons. It adds an existence check by coupon code, a list per client
 * and a single result per payment id.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.AppCampanhaCupons;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface AppCampanhaCuponsDAO extends GenericDAO<AppCampanhaCupons, Integer>{

	boolean existeCupom(String cupom);
	
	List<AppCampanhaCupons> buscarCuponsPorCliente(Integer clienteId);
	

	/**
	 * pagamentoId is a String here, while clienteId above is an Integer.
	 */
	AppCampanhaCupons buscarCuponsPorPagamentoId(String pagamentoId);
}
