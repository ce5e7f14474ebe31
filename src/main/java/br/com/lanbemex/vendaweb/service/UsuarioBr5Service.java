/*
 * Read-only Spring service over UsuarioBr5 accounts that delegates to the injected DAO, either for
 * the complete list or for one account by username. A username with no match yields whatever the
 * DAO returns in that case.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.UsuarioBr5DAO;
import br.com.lanbemex.vendaweb.entidades.UsuarioBr5;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("usuarioBr5Service")
public class UsuarioBr5Service {

	@Autowired
	private UsuarioBr5DAO usuarioBr5DAO;
	
	private static Logger log = Logger.getLogger(UsuarioBr5Service.class);

	public List<UsuarioBr5> buscarTodos() {
		return usuarioBr5DAO.buscarTodos();
		
	}
	
	public UsuarioBr5 buscarUsuarioPorUsername(String username) {
		return usuarioBr5DAO.buscarUsuarioPorUsername(username);
	}
	
		
}
