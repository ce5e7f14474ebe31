/*
 * Read-only access to ParametrosCartao entities, adding one lookup that fetches a single record by
 * its descricao string.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ParametrosCartao;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface ParametrosCartaoDAO extends GenericDAO<ParametrosCartao, Integer> {
	
	public ParametrosCartao obterPelaDescricao(String descricao);

}
