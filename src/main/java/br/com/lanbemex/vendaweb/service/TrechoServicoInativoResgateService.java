/*
 * Spring service for trecho-service-inactive redemption records; it forwards saves, lookups and
 * listings to its DAO and does only the soft-disable step itself. It pairs a full listing with an
 * active-only listing, so callers choose between every record and the subset the DAO treats as
 * active.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.TrechoServicoInativoResgateDAO;
import br.com.lanbemex.vendaweb.entidades.TrechoServicoInativoResgate;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("trechoServicoInativoResgateService")
public class TrechoServicoInativoResgateService {

	@Autowired
	private TrechoServicoInativoResgateDAO trechoServicoInativoResgateDAO;
	
	private static Logger log = Logger.getLogger(TrechoServicoInativoResgateService.class);
	
	public TrechoServicoInativoResgate salvar(TrechoServicoInativoResgate c){
		return trechoServicoInativoResgateDAO.salvar(c);
	}
	
	public TrechoServicoInativoResgate buscarPorId(int id){
		return trechoServicoInativoResgateDAO.buscarPorId(id);
	}
	
	public TrechoServicoInativoResgate atualizar(TrechoServicoInativoResgate trechoServicoInativoResgate){
		return trechoServicoInativoResgateDAO.atualizar(trechoServicoInativoResgate);
	}
	
	public List<TrechoServicoInativoResgate> buscarTodos(){
		return trechoServicoInativoResgateDAO.buscarTodos();
	}
	
	/**
	 * The caller's object is changed before the update, so the flag stays false on it even if the
	 * DAO call then fails. The merged entity the update returns is not used.
	 */
	public void desabilitarTrechoServicoInativoResgate(TrechoServicoInativoResgate trechoServicoInativoResgate){
		trechoServicoInativoResgate.setAtivo(false);
		trechoServicoInativoResgateDAO.atualizar(trechoServicoInativoResgate);
	}
	
	public List<TrechoServicoInativoResgate> buscarTodosAtivos(){
		return trechoServicoInativoResgateDAO.buscarTodosAtivos();
	}
	
}
