// Stand-in (no network) for the Cielo 1.5 client library: product of an order (amount in cents)
package br.com.lanbemex.cielo.pedido;

public class Produto {
	private String valor;

	public String getValor() { return valor; }
	public Produto(long codigo, String descricao, String valor) { this.valor = valor; }
}
