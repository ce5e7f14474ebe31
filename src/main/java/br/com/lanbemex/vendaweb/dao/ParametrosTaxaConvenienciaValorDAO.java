/*
 * Read-only access to ParametrosTaxaConvenienciaValor entities, adding a no-argument query that
 * returns them as a list rather than a single record.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConvenienciaValor;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParametrosTaxaConvenienciaValorDAO extends GenericDAO<ParametrosTaxaConvenienciaValor, Integer> {
	
	public List<ParametrosTaxaConvenienciaValor> buscarParametroTaxaConvenienciaValor();

}
