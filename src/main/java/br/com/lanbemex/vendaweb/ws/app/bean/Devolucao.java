/*
 * Pairs a primitive boolean status, false by default, with an error object created up front as a
 * default ErroApp.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class Devolucao {

	private boolean status;
	
	private ErroApp erro = new ErroApp();

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
	
}
