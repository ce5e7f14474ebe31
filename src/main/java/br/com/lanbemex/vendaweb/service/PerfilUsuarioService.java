/*
 * Thin Spring service over PerfilUsuarioDAO for user profiles. Each method hands its argument
 * straight to the matching DAO call and returns that result, with no checks of its own.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.PerfilUsuarioDAO;
import br.com.lanbemex.vendaweb.entidades.PerfilUsuario;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name perfilAdiministradorService, not the class name, so lookups by
 * name must use that exact spelling.
 */
@Service("perfilAdiministradorService")
public class PerfilUsuarioService {

	@Autowired
	private PerfilUsuarioDAO perfilUsuarioDAO;
	private static Logger log = Logger.getLogger(PerfilUsuarioService.class);

	/**
	 * Uses the DAO's salvar, while atualizar below goes through a separate DAO method.
	 */
	public PerfilUsuario salvar(PerfilUsuario perfilUsuario) {
		return perfilUsuarioDAO.salvar(perfilUsuario);
	}

	public PerfilUsuario buscarPorId(int id) {
		return perfilUsuarioDAO.buscarPorId(id);
	}

	public PerfilUsuario atualizar(PerfilUsuario perfilUsuario) {
		return perfilUsuarioDAO.atualizar(perfilUsuario);
	}

	public List<PerfilUsuario> buscarTodos() {
		return perfilUsuarioDAO.buscarTodos();
	}
}
