/*
 * Spring service for trecho-service links: every method delegates to the injected DAO, and its one
 * query combines origin, destination, service code and service type.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.TrechoServicoDAO;
import br.com.lanbemex.vendaweb.entidades.TrechoServico;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("trechoServicoService")
public class TrechoServicoService {

	@Autowired
	private TrechoServicoDAO trechoServicoDAO;
	
	private static Logger log = Logger.getLogger(TrechoServicoService.class);
	
	public TrechoServico salvar(TrechoServico trechoServico){
		return trechoServicoDAO.salvar(trechoServico);
	}
	
	public TrechoServico buscarPorId(int id){
		return trechoServicoDAO.buscarPorId(id);
	}
	
	public TrechoServico atualizar(TrechoServico trechoServico){
		return trechoServicoDAO.atualizar(trechoServico);
	}
	
	public void deletar(TrechoServico trechoServico){
		trechoServicoDAO.apagar(trechoServico);
	}
	
	/**
	 * Takes numeric codes for origin, destination and service plus a service-type string, all
	 * passed on unchanged. The DAO decides how they match and returns a list rather than a single
	 * record.
	 */
	public List<TrechoServico> buscarPorLocalidadesServicoTipo(int codOrigem, int codDestino, int codServico, String tipoServico){
		return trechoServicoDAO.buscarPorLocalidadesServicoTipo(codOrigem, codDestino, codServico, tipoServico);
	}
	
}
