/*
 * Exposes only GenericDAO operations and declares no type-level @Transactional.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.RoteirizacaoParametros;

public interface RoteirizacaoParametrosDAO extends GenericDAO<RoteirizacaoParametros, Integer> {
	
}
