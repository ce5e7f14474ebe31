/*
 * PontuacaoNOP repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.PontuacaoNOP;

public interface PontuacaoNOPDAO extends GenericDAO<PontuacaoNOP, Integer> {

}
