/*
 * Login and password pair, fixed at construction and read through getters; the login package
 * subclasses it unchanged.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

/**
 * Body of cliente/cliente/logar.
 */
public class RequestBodyLogarCliente {

	private String login;
	private String senha;

	public RequestBodyLogarCliente(String login, String senha) {
		this.login = login;
		this.senha = senha;
	}

	public String getLogin() {
		return login;
	}

	public String getSenha() {
		return senha;
	}
}
