// Stand-in (no network) for the PagSeguro charges client library: payment method of a charge
package br.com.lanbemex.pagseguro.charges;

public class PaymentMethod {
	private PaymentType type;
	private Integer installments;
	private Card card;

	public PaymentType getType() { return type; }
	public void setType(PaymentType type) { this.type = type; }
	public void setInstallments(Integer installments) { this.installments = installments; }
	public Card getCard() { return card; }
	public void setCard(Card card) { this.card = card; }
}
