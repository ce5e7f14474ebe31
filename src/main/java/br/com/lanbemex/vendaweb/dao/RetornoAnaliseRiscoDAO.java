/*
 * RetornoAnaliseRisco records looked up by transaction id, plus a query keyed on a date.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;

import java.util.Date;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface RetornoAnaliseRiscoDAO extends GenericDAO<RetornoAnaliseRisco, Integer> {
	
	public RetornoAnaliseRisco buscaPorTransactionId(String transactionId );
	
	/**
	 * Returns untyped Object elements, so callers must cast each one to the type the query yields.
	 */
	public List<Object> buscaPorStatusData(Date data);

}
