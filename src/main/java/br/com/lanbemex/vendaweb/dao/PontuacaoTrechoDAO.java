/*
 * PontuacaoTrecho repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.PontuacaoTrecho;

public interface PontuacaoTrechoDAO extends GenericDAO<PontuacaoTrecho, Integer> {

}
