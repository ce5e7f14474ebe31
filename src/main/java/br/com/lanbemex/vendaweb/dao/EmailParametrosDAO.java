/*
 * Generic DAO for EmailParametros. One read returns a single entity and two others return Strings
 * directly, all read-only with SUPPORTS propagation.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.EmailParametros;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface EmailParametrosDAO extends GenericDAO<EmailParametros, Integer>{

	EmailParametros buscarAtivo();
	
	String buscarAssuntoVoucher();
	
	String buscarAssuntoReviewPassagem();
}
