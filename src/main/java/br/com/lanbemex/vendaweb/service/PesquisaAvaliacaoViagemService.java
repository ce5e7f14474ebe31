/*
 * Spring service that passes trip-evaluation survey records (PesquisaAvaliacaoViagem) straight to
 * the injected DAO without logic of its own. It covers saving, updating, checking whether a survey
 * was already answered, and finding records by id, by cart id or among completed trips. Each
 * non-void method returns the DAO's result unchanged, so null results and exceptions come from the
 * DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PesquisaAvaliacaoViagemDAO;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pesquisaAvaliacaoViagemService")
public class PesquisaAvaliacaoViagemService {

	@Autowired
	private PesquisaAvaliacaoViagemDAO pesquisaAvaliacaoViagemDAO;
		
	public PesquisaAvaliacaoViagem salvar(PesquisaAvaliacaoViagem pes) {
		return pesquisaAvaliacaoViagemDAO.salvar(pes);
	}
	
	public PesquisaAvaliacaoViagem atualizar(PesquisaAvaliacaoViagem pes) {
		return pesquisaAvaliacaoViagemDAO.atualizar(pes);
	}
	
	public Boolean isJaAvaliou(PesquisaAvaliacaoViagem pes) {
		return pesquisaAvaliacaoViagemDAO.isJaAvaliou(pes);
	}
	
	public List<PesquisaAvaliacaoViagem> buscaViagemRealizada() {
		return this.pesquisaAvaliacaoViagemDAO.buscaViagemRealizada();
	}
	
	public PesquisaAvaliacaoViagem buscaViagemRealizadaPorCarrinho(int idCarrinho) {
		return this.pesquisaAvaliacaoViagemDAO.buscaViagemRealizadaPorCarrinho(idCarrinho);
	}
	
	public PesquisaAvaliacaoViagem buscarPorId(int id) {
		return pesquisaAvaliacaoViagemDAO.buscarPorId(id);
	}
	
	public PesquisaAvaliacaoViagem buscarPorCarrinhoId(int id) {
		return pesquisaAvaliacaoViagemDAO.buscarPorCarrinhoId(id);
	}
	
	/**
	 * Returns nothing, unlike atualizar, which hands back the DAO's result.
	 */
	public void atualizarPesquisaAvaliacaoViagem(PesquisaAvaliacaoViagem pes) {
		pesquisaAvaliacaoViagemDAO.atualizarPesquisaAvaliacaoViagem(pes);
	}

}
