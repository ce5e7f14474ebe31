/*
 * Spring service over PontosDoClienteDAO for a customer's point totals. It looks them up, saves
 * them and subtracts a cost, each passed straight through to the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PontosDoClienteDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.PontosDoCliente;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pontosDoClienteService")
public class PontosDoClienteService {
	
	@Autowired
	private PontosDoClienteDAO pontosDoClienteDAO;
	
	private static Logger log = Logger.getLogger(PontosDoClienteService.class);
	
	public PontosDoCliente buscaPontosDoCliente(Cliente c) {
		return pontosDoClienteDAO.buscaPontosDoCliente(c);
	}
	
	/**
	 * No check on preco is made here, so null or negative values reach the DAO as given. Nothing
	 * is returned to show whether the subtraction took place.
	 */
	public void subtrairPontos(Cliente cliente, Integer preco){
		pontosDoClienteDAO.subtrairPontos(cliente, preco);
	}
	
	public PontosDoCliente salvar(PontosDoCliente pontos){
		return pontosDoClienteDAO.salvar(pontos);
	}
	
	
}
