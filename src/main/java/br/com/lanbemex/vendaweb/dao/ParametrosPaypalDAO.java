/*
 * Reads ParametrosPaypal settings, either with no argument or for a company sigla.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ParametrosPaypal;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParametrosPaypalDAO extends GenericDAO<ParametrosPaypal, Integer> {
	
	public ParametrosPaypal buscarParametrosPaypal();
	
	/**
	 * Interface methods are implicitly public, so the missing modifier changes nothing.
	 */
	ParametrosPaypal buscarParametrosPaypalPorEmpresa(String sigla);

}
