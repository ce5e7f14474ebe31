/*
 * GrupoTrecho repository keyed by Integer. It adds an active-rows lookup and two lookups that take
 * an int idPontuacao.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.GrupoTrecho;

import java.util.List;

public interface GrupoTrechoDAO extends GenericDAO<GrupoTrecho, Integer> {

	public List<GrupoTrecho> buscarTodosAtivos();

	public List<GrupoTrecho> buscarGrupoTrechoSemPontuacao(int idPontuacao);

	public List<GrupoTrecho> buscarGrupoTrechoComPontuacao(int idPontuacao);
}
