/*
 * Spring service that reads payment-gateway parameter records through PagamentoParametrosDAO. One
 * lookup takes no argument, and the others select by sigla, by gateway name, or by gateway and
 * sigra together. Every method returns the single PagamentoParametros the DAO gives back,
 * unchanged.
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

	public PagamentoParametros buscarGateway(){
		return pagamentoParametrosDAO.buscarGateway();
	}
	
	public PagamentoParametros buscarPorSiglaEmpresa(String sigla){
		return pagamentoParametrosDAO.buscarPorSiglaEmpresa(sigla);
	}

	public PagamentoParametros buscarPorGateway(String nome) {
		return pagamentoParametrosDAO.buscarPorGateway(nome);
	}

	/**
	 * Both strings are passed to the DAO in the same order, gateway first, with no trimming or
	 * null check here.
	 */
	public PagamentoParametros buscarPorGatewaySigra(String gateway,	String sigra) {		
		return pagamentoParametrosDAO.buscarPorGatewaySigra(gateway,sigra);
	}

}
