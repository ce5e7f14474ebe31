package br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.processarEventoExtra;

import br.com.lanbemex.vendaweb.rjapi.beans.EventoExtra;
import br.com.lanbemex.vendaweb.rjapi.beans.UsuarioEventoExtra;

/**
 * Request body posted to the event-extra endpoint; field names become the JSON keys, so renaming
 * them changes what the server receives.
 */
public class RequestBodyProcessarEventoExtra {
	
	private EventoExtra dados;
	private UsuarioEventoExtra usuario;
	
	/**
	 * The no-argument constructor leaves both fields null, letting the body be filled through
	 * setters.
	 */
	public RequestBodyProcessarEventoExtra() {
	
	}

	
	public RequestBodyProcessarEventoExtra(EventoExtra dados, UsuarioEventoExtra usuario) {
		super();
		this.dados = dados;
		this.usuario = usuario;
	}


	/**
	 * @return the dados
	 */
	public EventoExtra getDados() {
		return dados;
	}

	/**
	 * @param dados the dados to set
	 */
	public void setDados(EventoExtra dados) {
		this.dados = dados;
	}

	/**
	 * @return the usuario
	 */
	public UsuarioEventoExtra getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(UsuarioEventoExtra usuario) {
		this.usuario = usuario;
	}


}
