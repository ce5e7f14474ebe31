/*
 * Read-only queries for MensagemServico entities, matched by origin, destination and a service
 * string.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemServico;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface MensagemServicoDAO extends GenericDAO<MensagemServico, Integer> {
	
	/**
	 * Origin comes before destination, and both are Localidade, so a swap still compiles.
	 */
	MensagemServico buscarMensagem(Localidade origem, Localidade destino, String servico);
	
	/**
	 * Returns an Integer wrapper.
	 */
	Integer buscarMaiorId();
}
