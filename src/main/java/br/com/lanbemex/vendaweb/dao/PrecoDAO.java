/*
 * Preco repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Preco;

public interface PrecoDAO extends GenericDAO<Preco, Integer> {

}
