/*
 * Spring service for bonus trips: it forwards per-customer trip and cart queries, a
 * route-availability check and saves to its DAO. It also declares itself a Spring Security user
 * source, but its loadUserByUsername returns null for every name.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ViagemBonificadaDAO;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.ViagemBonificada;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service("viagemBonificadaService")
public class ViagemBonificadaService implements UserDetailsService {
	
	@Autowired
	private ViagemBonificadaDAO viagemBonificadaDAO;
	
	private static Logger log = Logger.getLogger(LocalidadeService.class);
	
	public List<ViagemBonificada> buscarPorCliente(Cliente cliente){
		return viagemBonificadaDAO.buscarPorCliente(cliente);
	}
	
	/**
	 * Returns carts, not trips. The Integer dias is passed on as is, so a null value reaches the
	 * DAO unchanged.
	 */
	public List<Carrinho> buscarPorClienteData(Cliente cliente, Integer dias){
		return viagemBonificadaDAO.buscarPorClienteData(cliente, dias);
	}
	
	/**
	 * The boxed Boolean from the DAO is returned as is. If it is null, a caller that unboxes it
	 * into a boolean gets a NullPointerException.
	 */
	public Boolean isExiteOrigemDestinoParaResgate(Cliente cliente, String classe, Localidade origem, Localidade destino){
		return viagemBonificadaDAO.isExiteOrigemDestinoParaResgate(cliente, classe, origem, destino);
	}
	
	public ViagemBonificada salvar(ViagemBonificada viagem){
		return viagemBonificadaDAO.salvar(viagem);
	}
	
	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException, DataAccessException {
		return null;
	}

}
