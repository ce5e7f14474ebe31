/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public enum CreditCardTransactionStatusEnum {
	CAPTURADO("Captured");

	private final String valor;

	private CreditCardTransactionStatusEnum(String valor) { this.valor = valor; }

	public String getValor() { return valor; }
}
