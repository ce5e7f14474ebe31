// Stand-in (no network) for the PayGo gateway client library: payment data
package br.com.lanbemex.paygo.model;

import br.com.lanbemex.paygo.model.card.Card;

public class Payment {
	private Card card;

	public Card getCard() { return card; }
	public void setCard(Card card) { this.card = card; }
}
