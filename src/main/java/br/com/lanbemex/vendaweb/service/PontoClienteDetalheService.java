/*
 * Spring service that forwards customer point-detail work to PontoClienteDetalheDAO unchanged. One
 * call returns a detail record for a customer, one returns a Double balance, and one saves a
 * record.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PontoClienteDetalheDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.PontoClienteDetalhe;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pontoClienteDetalheService")
public class PontoClienteDetalheService {
	
	@Autowired
	private PontoClienteDetalheDAO pontoClienteDetalheDAO;
	
	private Logger log = Logger.getLogger(PontoClienteDetalheService.class);
	
	public PontoClienteDetalhe buscaPontosDoCliente(Cliente c) {
		return pontoClienteDetalheDAO.buscaPontosDoCliente(c);
	}
	
	/**
	 * The balance is a boxed Double, so unboxing it directly throws NullPointerException if the
	 * DAO returns null.
	 */
	public Double buscaSaldoDePontosDoCliente(Cliente c){
		return pontoClienteDetalheDAO.buscaSaldoDePontosDoCliente(c);
	}
	
	public PontoClienteDetalhe salvar(PontoClienteDetalhe ponto){
		return pontoClienteDetalheDAO.salvar(ponto);
	}
	
	
}
