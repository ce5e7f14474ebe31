/*
 * Spring service that hands every call on resgate-trecho records straight to the injected DAO and
 * returns its result. It adds logic of its own only when disabling a record. It does no checks, so
 * null input and records that are not found behave as the DAO defines.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ResgateTrechoDAO;
import br.com.lanbemex.vendaweb.entidades.ResgateTrecho;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("resgateTrechoService")
public class ResgateTrechoService {
	
	@Autowired
	private ResgateTrechoDAO resgateTrechoDAO;
	
	private static Logger log = Logger.getLogger(ResgateTrechoService.class);
	
	public ResgateTrecho salvar(ResgateTrecho c){
		return resgateTrechoDAO.salvar(c);
	}
	
	public ResgateTrecho buscarPorId(int id){
		return resgateTrechoDAO.buscarPorId(id);
	}
	
	public ResgateTrecho atualizar(ResgateTrecho resgateTrecho){
		return resgateTrechoDAO.atualizar(resgateTrecho);
	}
	
	public List<ResgateTrecho> buscarTodos(){
		return resgateTrechoDAO.buscarTodos();
	}
	
	public List<ResgateTrecho> buscarTodosAtivos(){
		return resgateTrechoDAO.buscarTodosAtivos();
	}
	
	/**
	 * Soft disable: the flag is set on the caller's own object and then saved through the DAO
	 * update, so the record is kept rather than removed. The entity the update returns is
	 * discarded.
	 */
	public void desabilitarResgateTrecho(ResgateTrecho resgateTrecho){
		resgateTrecho.setAtivo(false);
		resgateTrechoDAO.atualizar(resgateTrecho);
	}
	
	public String buscarPorResgateTrecho(Date data, String origem, String destino){
		return resgateTrechoDAO.buscarPorResgateTrecho(data, origem, destino);
	}
	
}
