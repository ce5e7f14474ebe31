/*
 * Spring service over PontuacaoTrechoDAO for PontuacaoTrecho records. Save, lookup by id and
 * update are forwarded unchanged. Disabling keeps the record and only stores it again with ativo
 * set to false.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PontuacaoTrechoDAO;
import br.com.lanbemex.vendaweb.entidades.PontuacaoTrecho;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pontuacaoTrechoService")
public class PontuacaoTrechoService {

	@Autowired
	private PontuacaoTrechoDAO pontuacaoTrechoDAO;
	private static Logger log = Logger.getLogger(PontuacaoTrechoService.class);
	
	public PontuacaoTrecho salvar(PontuacaoTrecho c) {
		return pontuacaoTrechoDAO.salvar(c);
	}
	
	public PontuacaoTrecho buscarPorId(int id) {
		return pontuacaoTrechoDAO.buscarPorId(id);
	}

	public PontuacaoTrecho atualizar(PontuacaoTrecho resgate) {
		return pontuacaoTrechoDAO.atualizar(resgate);
	}

	/**
	 * Uses atualizar, not a delete. The passed object is modified in place first, so callers
	 * holding it see ativo false whether or not the update succeeds.
	 */
	public void desabilitarPontuacaoTrecho(PontuacaoTrecho pontuacaoTrecho){
		pontuacaoTrecho.setAtivo(false);
		pontuacaoTrechoDAO.atualizar(pontuacaoTrecho);	
	}
	
	
}
