/*
 * Linha repository keyed by Integer, adding one void operation that takes a NucleoOperacional.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Linha;
import br.com.lanbemex.vendaweb.entidades.NucleoOperacional;

public interface LinhaDAO extends GenericDAO<Linha, Integer> {

	public void removerNucleoOperacional(NucleoOperacional nucleoOperacional);
}
