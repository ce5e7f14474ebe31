/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public enum CreditCardBrandEnum {
	AMEX("Amex"), DINERS("Diners"), MASTERCARD("Mastercard"), VISA("Visa");

	private final String valor;

	private CreditCardBrandEnum(String valor) { this.valor = valor; }

	public String getValor() { return valor; }
}
