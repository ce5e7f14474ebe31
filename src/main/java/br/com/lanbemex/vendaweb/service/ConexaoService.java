/*
 * Saves, queries and deletes Conexao records by delegating to ConexaoDAO. Only the two save
 * methods run inside a Spring transaction.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ConexaoDAO;
import br.com.lanbemex.vendaweb.entidades.Conexao;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexaoService")
public class ConexaoService {

	/**
	 * Because required=false, the DAO may be left null, and every method here dereferences it.
	 */
	@Autowired(required=false)
	private ConexaoDAO conexaoDAO;
	private static Logger log = Logger.getLogger(ConexaoService.class);
	
	@Transactional
	public void salvar(Conexao c){
		conexaoDAO.salvar(c);
	}
	
	/**
	 * All saves in the list share one transaction. Under Spring's default rules, a runtime
	 * exception partway through rolls back the earlier saves made by the same call.
	 */
	@Transactional
	public void salvarLista(List<Conexao> lsConexao){
		for(Conexao c : lsConexao){
			conexaoDAO.salvar(c);
		}
	}
	public List<Conexao> buscarOrigemDestino(String idOrigem, String idDestino){
		return conexaoDAO.buscarOrigemDestino(idOrigem, idDestino);
	}
	
	public void deletarTodos(){
		conexaoDAO.deletarTodos();
	}

	
}
