/*
 * Pairs a primitive boolean status, false by default, with an error object that starts null.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class CancelamentoPoltrona {

	private boolean status;
	
	private ErroApp erro;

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
