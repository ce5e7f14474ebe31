/*
 * Classe repository keyed by Character, with two lookups that take an int idPontuacao.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Classe;

import java.util.List;

public interface ClasseDAO extends GenericDAO<Classe, Character> {

	public List<Classe> buscarClasseSemTrecho(int idPontuacao);

	public List<Classe> buscarClasseComTrecho(int idPontuacao);
}
