/*
 * Data access for LocalSaidaChegadaLocalidade entities, adding one lookup by a locality string to
 * the generic operations.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.LocalSaidaChegadaLocalidade;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface LocalSaidaChegadaLocalidadeDAO extends GenericDAO<LocalSaidaChegadaLocalidade, Integer>{

	/**
	 * Returns a single entity, not a list, for the given string.
	 */
	public LocalSaidaChegadaLocalidade buscarPorLocalSaidaLocalidade
	   (String localSaidaLocalidade);
}
