/*
 * Spring service that stores and reads risk-analysis results (RetornoAnaliseRisco) through the
 * injected DAO. It saves one result, finds one by transaction id, or runs a date-based query, and
 * returns each DAO result unchanged.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.RetornoAnaliseRiscoDAO;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("retornoAnaliseRiscoService")
public class RetornoAnaliseRiscoService {

	@Autowired
	private RetornoAnaliseRiscoDAO retornoAnaliseRiscoDAO;
	
	private static Logger log = Logger.getLogger(RetornoAnaliseRiscoService.class);

	public RetornoAnaliseRisco salvar(RetornoAnaliseRisco c) {
		return retornoAnaliseRiscoDAO.salvar(c);
		
	}
	
	public RetornoAnaliseRisco buscaPorTransactionId(String transactionId) {
		return retornoAnaliseRiscoDAO.buscaPorTransactionId(transactionId);
	}
	
	/**
	 * Returns raw Object rows in whatever shape the DAO query projects, so callers must cast each
	 * element.
	 */
	public List<Object>  buscaPorStatusData(Date data){
		return retornoAnaliseRiscoDAO.buscaPorStatusData(data);
	}
	
	
}
