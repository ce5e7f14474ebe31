/*
 * Spring service for trecho records that forwards every call one-to-one to the injected DAO, so
 * lookups, saves and deletes behave exactly as that DAO defines them.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.TrechoDAO;
import br.com.lanbemex.vendaweb.entidades.Trecho;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("trechoService")
public class TrechoService {
	
	@Autowired
	private TrechoDAO trechoDAO;
	
	private static Logger log = Logger.getLogger(TrechoService.class);
	
	public Trecho salvar(Trecho c){
		return trechoDAO.salvar(c);
	}
	
	public Trecho buscarPorId(int id){
		return trechoDAO.buscarPorId(id);
	}
	
	public Trecho atualizar(Trecho trecho){
		return trechoDAO.atualizar(trecho);
	}
	
	public void deletar(Trecho trecho){
		trechoDAO.apagar(trecho);
	}
	
	/**
	 * Sits beside buscarPorId but reaches a separate DAO method; any difference between the two
	 * lookups lies in the DAO, not here.
	 */
	public Trecho procuraPorId(int id){
		return trechoDAO.procuraPorId(id);
	}
	
	public Trecho buscarPorLocalidades(int codOrigem, int codDestino){
		return trechoDAO.buscarPorLocalidades(codOrigem, codDestino);
	}
	
	public List<Trecho> buscarPorTrechosDistintos(){
		return trechoDAO.buscarPorTrechosDistintos();
	}
}
