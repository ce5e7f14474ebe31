/*
 * Fetches card parameters by their descricao text, delegating the lookup unchanged to
 * ParametrosCartaoDAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ParametrosCartaoDAO;
import br.com.lanbemex.vendaweb.entidades.ParametrosCartao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parametrosCartaoService")
public class ParametrosCartaoService {
	
	@Autowired
	private ParametrosCartaoDAO parametrosCartaoDAO;
	

	public ParametrosCartao obterPelaDescricao(String descricao) {
		return parametrosCartaoDAO.obterPelaDescricao(descricao);
	}
		
}
