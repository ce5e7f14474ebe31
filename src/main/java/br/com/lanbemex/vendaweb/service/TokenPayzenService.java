/*
 * Spring service, registered under the capitalised bean name TokenPayzenService, that saves
 * TokenPayzen tokens and reads them back through the injected DAO. It can match a given
 * TokenPayzen or list all tokens of a Cliente, and returns each DAO result unchanged.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.TokenPayzenDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("TokenPayzenService")
public class TokenPayzenService {

	@Autowired
	private TokenPayzenDAO tokenPayzenDAO;
	
	private static Logger log = Logger.getLogger(TokenPayzenService.class);

	public TokenPayzen salvar(TokenPayzen t) {
		return tokenPayzenDAO.salvar(t);
		
	}
	
	/**
	 * The lookup key is a whole TokenPayzen object; the DAO decides which of its fields are
	 * matched.
	 */
	public TokenPayzen buscarTokenPayzen(TokenPayzen tokenPayzen) {
		return tokenPayzenDAO.buscarTokenPayzen(tokenPayzen);
		
	}
	
	public List<TokenPayzen> buscarTokenPayzenPorCliente(Cliente cliente) {
		return tokenPayzenDAO.buscarTokenPayzenPorCliente(cliente);
	}
	
}
