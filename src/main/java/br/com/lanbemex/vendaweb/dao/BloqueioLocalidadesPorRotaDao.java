/*
 * Adds no methods and no type-level transaction setting to the generic DAO for
 * BloqueioLocalidadesPorRota.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.BloqueioLocalidadesPorRota;

public interface BloqueioLocalidadesPorRotaDao extends GenericDAO<BloqueioLocalidadesPorRota, Integer>{

}
