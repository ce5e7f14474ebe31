// Stand-in (no network) for the Cielo 1.5 client library: card brands.
package br.com.lanbemex.cielo.pedido;

public enum Bandeira {
	VISA, MASTERCARD, AMEX, AURA, DINERS, DISCOVER, ELO, JCB;

	public String getNome() { return name().toLowerCase(); }
}
