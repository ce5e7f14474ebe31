/*
 * Spring service over PrecoDAO for price records. It forwards save, lookup by id, update and
 * removal unchanged.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PrecoDAO;
import br.com.lanbemex.vendaweb.entidades.Preco;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("precoService")
public class PrecoService {

	@Autowired
	private PrecoDAO precoDAO;
	private static Logger log = Logger.getLogger(PrecoService.class);
	
	public Preco salvar(Preco c) {
		return precoDAO.salvar(c);
	}
	
	public Preco buscarPorId(int id) {
		return precoDAO.buscarPorId(id);
	}

	public Preco atualizar(Preco preco) {
		return precoDAO.atualizar(preco);
	}

	/**
	 * Unlike the services here that disable records by clearing ativo, this one hands the price to
	 * the DAO's apagar rather than flagging it inactive.
	 */
	public void deletar(Preco preco) {
		precoDAO.apagar(preco);
	}
}
