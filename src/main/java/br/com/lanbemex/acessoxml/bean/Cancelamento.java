/*
 * Pairs a transaction id string with one AssentoConfirmacao. Both start null and are only stored
 * and returned.
 */
package br.com.lanbemex.acessoxml.bean;

public class Cancelamento {

	private String idtransacao;
	private AssentoConfirmacao assento;

	public String getIdtransacao() {
		return idtransacao;
	}

	public void setIdtransacao(String idtransacao) {
		this.idtransacao = idtransacao;
	}

	public AssentoConfirmacao getAssento() {
		return assento;
	}

	public void setAssento(AssentoConfirmacao assento) {
		this.assento = assento;
	}
}
