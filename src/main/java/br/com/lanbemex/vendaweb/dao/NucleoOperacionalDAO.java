/*
 * NucleoOperacional repository keyed by Integer. The Hibernate version filters buscarTodosAtivos
 * on ativo being true.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.NucleoOperacional;

import java.util.List;

public interface NucleoOperacionalDAO extends GenericDAO<NucleoOperacional, Integer> {

	public List<NucleoOperacional> buscarTodosAtivos();
}
