// Stand-in (no network) for the PayGo gateway client library: card types
package br.com.lanbemex.paygo.model;

public enum CardType {
	CREDIT, DEBIT;
}
