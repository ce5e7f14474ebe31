/*
 * Read-only Spring service over UsuarioExtraBr5 records with the same shape as UsuarioBr5Service:
 * buscarTodos lists every record and buscarUsuarioPorUsername fetches one by username, both
 * delegating straight to UsuarioExtraBr5DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.UsuarioExtraBr5DAO;
import br.com.lanbemex.vendaweb.entidades.UsuarioExtraBr5;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("usuarioExtraBr5Service")
public class UsuarioExtraBr5Service {

	@Autowired
	private UsuarioExtraBr5DAO usuarioExtraBr5DAO;
	
	private static Logger log = Logger.getLogger(UsuarioExtraBr5Service.class);

	public List<UsuarioExtraBr5> buscarTodos() {
		return usuarioExtraBr5DAO.buscarTodos();
		
	}
	
	public UsuarioExtraBr5 buscarUsuarioPorUsername(String username) {
		return usuarioExtraBr5DAO.buscarUsuarioPorUsername(username);
	}
	
		
}
