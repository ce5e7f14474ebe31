/*
 * LimitePoltronaServico repository keyed by Integer, with a single-result lookup by Servico.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.LimitePoltronaServico;
import br.com.lanbemex.vendaweb.entidades.Servico;

public interface LimitePoltronaServicoDAO extends GenericDAO<LimitePoltronaServico, Integer> {

	public LimitePoltronaServico buscarPorServico(Servico servico);
}
