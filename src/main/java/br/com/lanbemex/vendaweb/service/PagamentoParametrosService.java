/*
 * Looks up payment gateway settings, with each method delegating unchanged to
 * PagamentoParametrosDAO. It returns the default gateway record, or a record chosen by company
 * sigla, by gateway name, or by both.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PagamentoParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pagamentoParametrosService")
public class PagamentoParametrosService {
	
	@Autowired
	private PagamentoParametrosDAO pagamentoParametrosDAO;
	
	private static Logger log = Logger.getLogger(PagamentoParametrosService.class);

	/**
	 * Takes no criteria: the DAO decides which record counts as the gateway.
	 */
	public PagamentoParametros buscarGateway() {		
		return pagamentoParametrosDAO.buscarGateway();		
	}
	
	public PagamentoParametros buscarPorSiglaEmpresa(String sigla) {		
		return pagamentoParametrosDAO.buscarPorSiglaEmpresa(sigla);		
	}

	public PagamentoParametros buscarPorGateway(String nome) {
		return pagamentoParametrosDAO.buscarPorGateway(nome);
	}

	public PagamentoParametros buscarPorGatewaySigla(String gateway, String sigla) {
		return pagamentoParametrosDAO.buscarPorGatewaySigla(gateway, sigla);
	}
}
