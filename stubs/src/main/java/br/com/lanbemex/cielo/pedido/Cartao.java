// Stand-in (no network) for the Cielo 1.5 client library: card of an order (validade "AAAAMM")
package br.com.lanbemex.cielo.pedido;

public class Cartao {
	private String numero;
	private String validade;

	public String getNumero() { return numero; }
	public String getValidade() { return validade; }

	public Cartao(String numero, String validade, String codigoSeguranca, String nomePortador) {
		this.numero = numero;
		this.validade = validade;
	}
}
