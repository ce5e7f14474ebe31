/*
 * Response for the app that carries a list of Notificacao entries with an error object.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.ArrayList;
import java.util.List;

public class NotificacoesApp {

	/**
	 * Both fields start non-null, so an empty response still has a list to add to and an error
	 * object.
	 */
	private List<Notificacao> lsNotificacao = new ArrayList<>();
	private ErroApp erro = new ErroApp();
	
	public List<Notificacao> getLsNotificacao() {
		return lsNotificacao;
	}
	public void setLsNotificacao(List<Notificacao> lsNotificacao) {
		this.lsNotificacao = lsNotificacao;
	}
	public ErroApp getErro() {
		return erro;
	}
	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
