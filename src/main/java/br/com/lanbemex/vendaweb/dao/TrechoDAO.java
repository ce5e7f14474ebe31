/*
 * Trecho repository keyed by Integer. It has lookups by int id and by origin and destination codes
 * (optionally narrowed by line code), plus a list of distinct segments.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Trecho;

import java.util.List;

public interface TrechoDAO extends GenericDAO<Trecho, Integer> {

	public Trecho procuraPorId(int id);

	public Trecho buscarPorLocalidades(int codOrigem, int codDestino);

	public Trecho buscarPorLocalidadesLinha(int codOrigem, int codDestino, int codigoLinha);

	public List<Trecho> buscarPorTrechosDistintos();
}
