/*
 * Declares no methods of its own and exposes only the GenericDAO operations for PagamentoEvtavia.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.PagamentoEvtavia;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface PagamentoEvtaviaDAO extends GenericDAO<PagamentoEvtavia, Integer> {
	
	
	

}
