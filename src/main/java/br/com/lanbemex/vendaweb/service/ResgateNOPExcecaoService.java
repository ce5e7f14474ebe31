/*
 * Spring service over ResgateNOPExcecaoDAO for ResgateNOPExcecao records. Save, lookup by id and
 * update pass straight to the DAO. Disabling marks the record inactive and persists it through
 * atualizar instead of deleting it.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ResgateNOPExcecaoDAO;
import br.com.lanbemex.vendaweb.entidades.ResgateNOPExcecao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("resgateNOPExcecaoService")
public class ResgateNOPExcecaoService {

	@Autowired
	private ResgateNOPExcecaoDAO resgateNOPExcecaoDAO;
	private static Logger log = Logger.getLogger(ResgateNOPExcecaoService.class);
	
	public ResgateNOPExcecao salvar(ResgateNOPExcecao c) {
		return resgateNOPExcecaoDAO.salvar(c);
	}
	
	public ResgateNOPExcecao buscarPorId(int id) {
		return resgateNOPExcecaoDAO.buscarPorId(id);
	}

	public ResgateNOPExcecao atualizar(ResgateNOPExcecao resgate) {
		return resgateNOPExcecaoDAO.atualizar(resgate);
	}
	
	/**
	 * Soft delete. The caller's object gets ativo false before atualizar runs, so that change is
	 * kept in memory even if the update throws.
	 */
	public void desabilitarResgateNOPExcecao(ResgateNOPExcecao resgateNOPExcecao){
		resgateNOPExcecao.setAtivo(false);
		resgateNOPExcecaoDAO.atualizar(resgateNOPExcecao);	
	}
}
