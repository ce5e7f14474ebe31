/*
 * Spring service for servico records: each method forwards to the injected DAO. Lookups go by id
 * and service type, by a list of lines, or by a list of classes.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ServicoDAO;
import br.com.lanbemex.vendaweb.entidades.Classe;
import br.com.lanbemex.vendaweb.entidades.Linha;
import br.com.lanbemex.vendaweb.entidades.Servico;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoService")
public class ServicoService {
	
	@Autowired
	private ServicoDAO servicoDAO;
	
	private static Logger log = Logger.getLogger(ServicoService.class);
	
	public Servico salvar(Servico servico){
		return servicoDAO.salvar(servico);
	}
	
	public Servico buscarPorId(int id){
		return servicoDAO.buscarPorId(id);
	}
	
	public Servico atualizar(Servico servico){
		return servicoDAO.atualizar(servico);
	}
	
	public void deletar(Servico servico){
		servicoDAO.apagar(servico);
	}
	
	public List<Servico> procuraPorIdTipo(int id, String tipoServico){
		return servicoDAO.procuraPorIdTipo(id, tipoServico);
	}
	
	public List<Servico> procuraPorLinhas(List<Linha> lsLinha){
		return servicoDAO.procuraPorLinhas(lsLinha);
	}
	
	public List<Servico> buscarTodos(){
		return servicoDAO.buscarTodos();
	}
	
	/**
	 * The public name differs from the DAO method it calls. The class list goes through unchanged,
	 * so an empty or null list is handled entirely by the DAO's procuraPorClasse.
	 */
	public List<Servico> buscarPorClasse(List<Classe> lsCLasse){
		return servicoDAO.procuraPorClasse(lsCLasse);
	}

}
