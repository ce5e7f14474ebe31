/*
 * Spring service that looks up a ReservaIdoso record through the injected DAO, either by an
 * integer orgao key or by name. Both methods return the DAO's result as is, so a missing record
 * and any exception come from the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ReservaIdosoDAO;
import br.com.lanbemex.vendaweb.entidades.ReservaIdoso;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("reservaIdosoService")
public class ReservaIdosoService {

	@Autowired
	private ReservaIdosoDAO reservaIdosoDAO;
	
	private static Logger log = Logger.getLogger(ReservaIdosoService.class);
	
	public ReservaIdoso buscarReservaIdoso(Integer orgao) {
		return reservaIdosoDAO.buscarReservaIdoso(orgao);
		
	}
	
	public ReservaIdoso buscarReservaIdosoPorNome(String nome) {
		return reservaIdosoDAO.buscarReservaIdosoPorNome(nome);
	}

}
