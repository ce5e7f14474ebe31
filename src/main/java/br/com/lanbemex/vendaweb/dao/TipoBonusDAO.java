/*
 * TipoBonus repository keyed by Integer, adding nothing to GenericDAO.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.TipoBonus;

public interface TipoBonusDAO extends GenericDAO<TipoBonus, Integer> {

}
