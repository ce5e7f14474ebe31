/*
 * TrechoServico repository keyed by Integer, listing rows that match origin, destination, service
 * code and a service-type string.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.TrechoServico;

import java.util.List;

public interface TrechoServicoDAO extends GenericDAO<TrechoServico, Integer> {

	public List<TrechoServico> buscarPorLocalidadesServicoTipo(int codOrigem, int codDestino, int codServico, String tipoServico);
}
