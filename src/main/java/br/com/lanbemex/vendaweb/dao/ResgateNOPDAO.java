/*
 * ResgateNOP repository keyed by Integer, adding only the buscarTodosAtivos list lookup.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ResgateNOP;

import java.util.List;

public interface ResgateNOPDAO extends GenericDAO<ResgateNOP, Integer> {

	public List<ResgateNOP> buscarTodosAtivos();
}
