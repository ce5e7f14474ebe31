// Stand-in (no network) for the Cielo 1.5 client library: order sent to the gateway
package br.com.lanbemex.cielo.pedido;

public class Pedido {
	private Produto produto;
	private FormaPagamento formaPagamento;
	private Cartao cartao;
	private String descricao;
	private String softDescritor;

	public FormaPagamento getFormaPagamento() { return formaPagamento; }
	public Cartao getCartao() { return cartao; }
	public void setCartao(Cartao cartao) { this.cartao = cartao; }
	public void setDescricao(String descricao) { this.descricao = descricao; }
	public void setSoftDescritor(String softDescritor) { this.softDescritor = softDescritor; }

	public Pedido(Produto produto, FormaPagamento formaPagamento) {
		this.produto = produto;
		this.formaPagamento = formaPagamento;
	}

	public String getValor() { return produto.getValor(); }
}
