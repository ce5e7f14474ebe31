/*
 * Gson fills status, mensagem and data through the no-argument constructor. The two-argument
 * constructor builds a reply locally and leaves data null. Only mensagem can be changed
 * afterwards.
 */
package br.com.lanbemex.vendaweb.desconto.ecoonuz.dao;

/**
 * Corpo de resposta da Ecobonuz, lido pelo Gson.
 */
public class EcobonuzMessage {

	private String status;
	private String mensagem;
	private EcobonuzData data;

	public EcobonuzMessage() {
	}

	public EcobonuzMessage(String status, String mensagem) {
		this.status = status;
		this.mensagem = mensagem;
	}

	public String getStatus() {
		return status;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public EcobonuzData getData() {
		return data;
	}
}
