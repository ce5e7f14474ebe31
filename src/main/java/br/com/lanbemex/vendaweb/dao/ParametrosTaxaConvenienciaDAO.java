/*
 * Read-only access to ParametrosTaxaConveniencia entities, adding a no-argument query that returns
 * them as a list rather than a single record.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConveniencia;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParametrosTaxaConvenienciaDAO extends GenericDAO<ParametrosTaxaConveniencia, Integer> {
	
	public List<ParametrosTaxaConveniencia> buscarParametroTaxaConveniencia();

}
