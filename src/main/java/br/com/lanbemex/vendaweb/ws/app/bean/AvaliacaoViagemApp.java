/*
 * Response wrapper holding only an error object, which starts as a default ErroApp.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class AvaliacaoViagemApp {

	private ErroApp erro = new ErroApp();

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
	
}
