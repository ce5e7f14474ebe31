/*
 * Generic DAO for BlackListReservaPassageiro with two checks: one on a passenger name, one on a
 * document.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.BlackListReservaPassageiro;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface BlackListReservaPassageiroDAO extends GenericDAO<BlackListReservaPassageiro, Integer>{

	/**
	 * Returns a boxed Boolean, so unboxing a null result would throw NullPointerException.
	 */
	Boolean existeNomePassageiroBlackList(String nome);
	
	Boolean existeDocumentoPassageiroBlackList(String documento);
}
