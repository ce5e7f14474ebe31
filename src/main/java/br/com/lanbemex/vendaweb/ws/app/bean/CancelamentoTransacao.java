/*
 * Response wrapper holding only an error object, left null until set.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class CancelamentoTransacao {

	private ErroApp erro;

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
	
}
