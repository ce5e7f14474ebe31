/*
 * Hands the same fixed user name and password to every request that reaches the JVM-wide default
 * authenticator.
 */
package br.com.lanbemex.acessoxml.util;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * HTTP basic credentials of the back-end, installed with Authenticator.setDefault.
 */
public class Autenticacao extends Authenticator {

	private final String usuario;
	private final String senha;

	public Autenticacao(String usuario, String senha) {
		this.usuario = usuario;
		this.senha = senha;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		// A null password is passed on as an empty array instead of calling toCharArray on null.
		return new PasswordAuthentication(usuario, senha == null ? new char[0] : senha.toCharArray());
	}
}
