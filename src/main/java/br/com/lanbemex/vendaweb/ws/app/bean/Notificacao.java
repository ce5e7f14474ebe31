/*
 * Holds a notification message and its receive time as text, both set only through setters.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Notification received by the app customer.
 */
public class Notificacao {

	private String mensagem;
	private String dataRecebimento;

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public void setDataRecebimento(String dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}
}
