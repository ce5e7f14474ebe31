/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public enum CurrencyIsoEnum {
	REAL("BRL");

	private final String valor;

	private CurrencyIsoEnum(String valor) { this.valor = valor; }

	public String getValor() { return valor; }
}
