/*
 * ConversaoPontos repository keyed by Integer. buscarMultiplicador is overloaded with and without
 * an origin/destination Localidade pair, and retirarServicos takes and returns a list of
 * ResumoViagem.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.vendaweb.entidades.ConversaoPontos;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.ArrayList;

public interface ConversaoPontosDAO extends GenericDAO<ConversaoPontos, Integer> {

	public ConversaoPontos buscarMultiplicador();

	public ConversaoPontos buscarMultiplicador(Localidade codigoOrigem, Localidade codigoDestino);

	public ArrayList<ResumoViagem> retirarServicos(ArrayList<ResumoViagem> lsResumoViagens);
}
