// Stand-in (no network) for the maxiPago! XML API client library: payment type (card)
package br.com.lanbemex.maxipago.request;

public class PayType {
	CreditCard creditCard;

	public CreditCard getCreditCard() { return creditCard; }
	public void setCreditCard(CreditCard creditCard) { this.creditCard = creditCard; }
}
