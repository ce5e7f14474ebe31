/*
 * Read-only access to ReservaPoltrona entities, with a lookup by transaction id passed as a String
 * rather than a number.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ReservaPoltrona;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ReservaPoltronaDAO extends GenericDAO<ReservaPoltrona, Integer> {

	ReservaPoltrona buscarPorIdTransacao(String idTransacao);
	
}
