/*
 * Adds nothing; it only passes login and senha to the cliente package's constructor.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.login;

/**
 * Body of cliente/cliente/logar.
 */
public class RequestBodyLogarCliente extends br.com.lanbemex.vendaweb.rjapi.servicos.cliente.RequestBodyLogarCliente {

	public RequestBodyLogarCliente(String login, String senha) {
		super(login, senha);
	}
}
