/*
 * Read-only access to MensagemLocalEmbarque entities, with one lookup for the message tied to a
 * given Localidade.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemLocalEmbarque;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface MensagemLocalEmbarqueDao extends GenericDAO<MensagemLocalEmbarque, Integer> {
	/**
	 * Takes the Localidade object itself, not its id.
	 */
	MensagemLocalEmbarque buscarMensagemPorLocalidade(Localidade localidade);
}
