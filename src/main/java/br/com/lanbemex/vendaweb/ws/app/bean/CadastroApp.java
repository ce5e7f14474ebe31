/*
 * Response wrapper holding only an error object, which starts null.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class CadastroApp {

	private ErroApp erro;

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
