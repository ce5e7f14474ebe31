/*
 * Pairs a transaction id value with the API transaction hash; both are strings stored as given.
 */
package br.com.lanbemex.acessoxml.bean;

public class IdTransacao {

	private String valor;
	private String hashTransacaoApi;

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getHashTransacaoApi() {
		return hashTransacaoApi;
	}

	public void setHashTransacaoApi(String hashTransacaoApi) {
		this.hashTransacaoApi = hashTransacaoApi;
	}
}
