/*
 * TrechoServicoInativoResgate repository keyed by Integer, adding only the buscarTodosAtivos list
 * lookup.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.TrechoServicoInativoResgate;

import java.util.List;

public interface TrechoServicoInativoResgateDAO extends GenericDAO<TrechoServicoInativoResgate, Integer> {

	public List<TrechoServicoInativoResgate> buscarTodosAtivos();
}
