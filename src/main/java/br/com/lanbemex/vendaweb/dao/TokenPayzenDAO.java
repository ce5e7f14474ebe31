/*
 * TokenPayzen lookups: one token found from a TokenPayzen given as criteria, or all tokens of a
 * Cliente as a list.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface TokenPayzenDAO extends GenericDAO<TokenPayzen, Integer>{
	
	/**
	 * Takes a TokenPayzen object as the search input instead of separate fields.
	 */
	public TokenPayzen buscarTokenPayzen (TokenPayzen tokenPayzen);
	public List<TokenPayzen> buscarTokenPayzenPorCliente (Cliente cliente);
	
}
