/*
 * VigenciaPontos repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.VigenciaPontos;

public interface VigenciaPontosDAO extends GenericDAO<VigenciaPontos, Integer> {

}
