/*
 * Password-reset request and response for the app: an e-mail address plus an error object that
 * starts as a fresh instance.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class RedefinicaoDeSenha {

	String email;
	private ErroApp erro = new ErroApp();

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
