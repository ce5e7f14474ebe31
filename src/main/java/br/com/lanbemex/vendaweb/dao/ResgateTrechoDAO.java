/*
 * ResgateTrecho repository keyed by Integer. buscarPorResgateTrecho takes a date plus origin and
 * destination strings and returns a String.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ResgateTrecho;

import java.util.Date;
import java.util.List;

public interface ResgateTrechoDAO extends GenericDAO<ResgateTrecho, Integer> {

	public List<ResgateTrecho> buscarTodosAtivos();

	public String buscarPorResgateTrecho(Date data, String origem, String destino);
}
