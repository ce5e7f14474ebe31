/*
 * Spring service for users that is also the Spring Security user source: the framework calls
 * loadUserByUsername during authentication. The other methods forward saves, updates, deletes and
 * login lookups to the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.UsuarioDAO;
import br.com.lanbemex.vendaweb.entidades.Usuario;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service("UsuarioService")
public class UsuarioService implements UserDetailsService {
	
	@Autowired
	private UsuarioDAO usuarioDAO;
	
	private static Logger log = Logger.getLogger(UsuarioService.class);
	
	public Usuario salvar(Usuario usuario){
		return usuarioDAO.salvar(usuario);
	}
	
	public Usuario buscarPorId(int id){
		return usuarioDAO.buscarPorId(id);
	}
	
	public Usuario atualizar(Usuario usuario){
		return usuarioDAO.atualizar(usuario);
	}
	
	/**
	 * Passes both name and password to the DAO, so credential matching happens there, apart from
	 * the framework path through loadUserByUsername.
	 */
	public Usuario carregaParaLogin(String usuario, String senha){
		return usuarioDAO.carregaParaLogin(usuario, senha);
	}
	
	/**
	 * Returns the DAO's name lookup as is; no UsernameNotFoundException is thrown here, so an
	 * unknown name reaches the framework as whatever the DAO returns.
	 */
	@Override
	public UserDetails loadUserByUsername(String nome) throws UsernameNotFoundException, DataAccessException {
		return usuarioDAO.buscaPorNome(nome);
	}
	
	public Usuario carregaUsuario(String username){
		return usuarioDAO.carregaPorUsername(username);
	}
	
	public void apagar(Usuario usuario){
		usuarioDAO.apagar(usuario);
	}

}
