/*
 * LimitePoltronaTrecho repository keyed by Integer, with a single-result lookup by Trecho.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.LimitePoltronaTrecho;
import br.com.lanbemex.vendaweb.entidades.Trecho;

public interface LimitePoltronaTrechoDAO extends GenericDAO<LimitePoltronaTrecho, Integer> {

	public LimitePoltronaTrecho buscarPorTrecho(Trecho trecho);
}
