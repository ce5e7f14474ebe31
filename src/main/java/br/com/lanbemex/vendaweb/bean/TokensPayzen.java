/*
 * Keeps a list of TokenPayzen entries as a VRaptor component scoped to the user's HTTP session, so
 * each session sees its own list.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;

import java.util.ArrayList;
import java.util.List;

@Component
@SessionScoped
public class TokensPayzen {
	/**
	 * Starts empty rather than null; the getter hands out this same list, so callers' changes
	 * persist for the session.
	 */
	private List<TokenPayzen> lsTokenPayzen= new ArrayList<>();

	public List<TokenPayzen> getLsTokenPayzen() {
		return lsTokenPayzen;
	}

	public void setLsTokenPayzen(List<TokenPayzen> lsTokenPayzen) {
		this.lsTokenPayzen = lsTokenPayzen;
	}

 
	
}
