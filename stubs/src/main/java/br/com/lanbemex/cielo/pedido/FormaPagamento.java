// Stand-in (no network) for the Cielo 1.5 client library: payment method of an order
package br.com.lanbemex.cielo.pedido;

public class FormaPagamento {
	private Modalidade modalidade;
	private Integer parcelas;
	private Bandeira bandeira;

	public Bandeira getBandeira() { return bandeira; }

	public FormaPagamento(Modalidade modalidade, Integer parcelas, Bandeira bandeira) {
		this.modalidade = modalidade;
		this.parcelas = parcelas;
		this.bandeira = bandeira;
	}
}
