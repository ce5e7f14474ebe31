/*
 * Generic DAO for Bpe with one finder. That finder takes the whole Carrinho, not a bare id, and
 * returns a single Bpe.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface BpeDAO  extends GenericDAO<Bpe, Integer> {

	Bpe buscarPorCarrinhoId(Carrinho carrinho);
	
}
