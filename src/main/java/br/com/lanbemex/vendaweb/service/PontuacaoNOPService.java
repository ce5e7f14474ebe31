/*
 * Spring service over PontuacaoNOPDAO for PontuacaoNOP records. Save, lookup by id and update pass
 * straight through. Disabling is a soft delete that clears the ativo flag and writes the record
 * back with atualizar.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PontuacaoNOPDAO;
import br.com.lanbemex.vendaweb.entidades.PontuacaoNOP;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pontuacaoNOPService")
public class PontuacaoNOPService {

	@Autowired
	private PontuacaoNOPDAO pontuacaoNOPDAO;
	private static Logger log = Logger.getLogger(PontuacaoNOPService.class);
	
	public PontuacaoNOP salvar(PontuacaoNOP c) {
		return pontuacaoNOPDAO.salvar(c);
	}
	
	public PontuacaoNOP buscarPorId(int id) {
		return pontuacaoNOPDAO.buscarPorId(id);
	}

	public PontuacaoNOP atualizar(PontuacaoNOP resgate) {
		return pontuacaoNOPDAO.atualizar(resgate);
	}
	
	/**
	 * The flag is set on the caller's object before the update, so that object stays inactive in
	 * memory even if atualizar fails.
	 */
	public void desabilitarPontuacaoNOP(PontuacaoNOP pontuacaoNOP){
		pontuacaoNOP.setAtivo(false);
		pontuacaoNOPDAO.atualizar(pontuacaoNOP);	
	}
}
