// Stand-in (no network) for the Cielo 1.5 client library: error answered by the gateway
package br.com.lanbemex.cielo.resposta;

public class Erro {
	private String codigo;
	private String mensagem;

	public String getCodigo() { return codigo; }
	public String getMensagem() { return mensagem; }

	public Erro(String codigo, String mensagem) {
		this.codigo = codigo;
		this.mensagem = mensagem;
	}
}
