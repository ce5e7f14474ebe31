/*
 * ResgateNOPExcecao repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ResgateNOPExcecao;

public interface ResgateNOPExcecaoDAO extends GenericDAO<ResgateNOPExcecao, Integer> {

}
