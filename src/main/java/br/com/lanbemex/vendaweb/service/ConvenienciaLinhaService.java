/*
 * Exposes ConvenienciaLinha records as a Spring service by passing list, lookup-by-id, update and
 * save calls straight to ConvenienciaLinhaDAO, with no logic of its own.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ConvenienciaLinhaDAO;
import br.com.lanbemex.vendaweb.entidades.ConvenienciaLinha;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("convenienciaLinhaService")
public class ConvenienciaLinhaService {

	/**
	 * Injection is optional, so with no matching DAO bean this field stays null.
	 */
	@Autowired(required = false)
	private ConvenienciaLinhaDAO convenienciaLinhaDAO;
	
	public List<ConvenienciaLinha> listaTudo(){
		return convenienciaLinhaDAO.buscarTodos();
	}
	
	public ConvenienciaLinha buscarPorId(int id) {
		return convenienciaLinhaDAO.buscarPorId(id);
	}

	/**
	 * Returns whatever the DAO returns for the update.
	 */
	public ConvenienciaLinha atualizar(ConvenienciaLinha notificacao) {
		
		return convenienciaLinhaDAO.atualizar(notificacao);

	}

	public ConvenienciaLinha salvar(ConvenienciaLinha notificacao) {
		
		return convenienciaLinhaDAO.salvar(notificacao);
		
	}

}
