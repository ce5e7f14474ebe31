/*
 * Trip-evaluation survey records: a check for whether a survey was already answered, a list of
 * completed trips, lookups by cart id, and updates.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface PesquisaAvaliacaoViagemDAO extends GenericDAO<PesquisaAvaliacaoViagem, Integer>{
	
	public Boolean isJaAvaliou(PesquisaAvaliacaoViagem pesquisa);
	/**
	 * One of two update methods. This one returns the entity, and atualizarPesquisaAvaliacaoViagem
	 * returns nothing.
	 */
	public PesquisaAvaliacaoViagem atualizar(PesquisaAvaliacaoViagem pesquisa);
	public List<PesquisaAvaliacaoViagem> buscaViagemRealizada();
	/**
	 * The int parameter is a cart id, as the name says.
	 */
	PesquisaAvaliacaoViagem buscaViagemRealizadaPorCarrinho(int idCarrinho);
	void atualizarPesquisaAvaliacaoViagem(PesquisaAvaliacaoViagem pesquisa);
	/**
	 * Also takes a primitive int cart id, like buscaViagemRealizadaPorCarrinho.
	 */
	PesquisaAvaliacaoViagem buscarPorCarrinhoId(int carrinhoId);
	
	

}
