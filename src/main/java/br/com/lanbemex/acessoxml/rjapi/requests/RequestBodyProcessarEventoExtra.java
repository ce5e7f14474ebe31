/*
 * Pairs an EventoExtra with a UsuarioEventoExtra, stored as dados and usuario. The no-argument
 * constructor leaves both null for the setters to fill, while the two-argument constructor sets
 * both at once.
 */
package br.com.lanbemex.acessoxml.rjapi.requests;

import br.com.lanbemex.acessoxml.rjapi.beans.EventoExtra;
import br.com.lanbemex.acessoxml.rjapi.beans.UsuarioEventoExtra;

public class RequestBodyProcessarEventoExtra {
	
	private EventoExtra dados;
	
	private UsuarioEventoExtra usuario;

	public RequestBodyProcessarEventoExtra() {
		
	}
	
	public RequestBodyProcessarEventoExtra(EventoExtra dados, UsuarioEventoExtra usuario) {
		this.dados = dados;
		this.usuario = usuario;
	}

	public EventoExtra getDados() {
		return dados;
	}

	public void setDados(EventoExtra dados) {
		this.dados = dados;
	}

	public UsuarioEventoExtra getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioEventoExtra usuario) {
		this.usuario = usuario;
	}
	
}
