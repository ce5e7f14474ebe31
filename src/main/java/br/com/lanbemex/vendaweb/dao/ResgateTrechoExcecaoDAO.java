/*
 * ResgateTrechoExcecao repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ResgateTrechoExcecao;

public interface ResgateTrechoExcecaoDAO extends GenericDAO<ResgateTrechoExcecao, Integer> {

}
