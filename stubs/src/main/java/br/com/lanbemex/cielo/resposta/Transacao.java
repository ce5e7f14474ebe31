// Stand-in (no network) for the Cielo 1.5 client library: answer of the gateway
package br.com.lanbemex.cielo.resposta;

public class Transacao {
	private String tid;
	private Autorizacao autorizacao;

	public Autorizacao getAutorizacao() { return autorizacao; }

	public Transacao(String tid, Autorizacao autorizacao) {
		this.tid = tid;
		this.autorizacao = autorizacao;
	}
}
