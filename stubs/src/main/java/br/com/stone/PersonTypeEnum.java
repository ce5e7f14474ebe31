/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public enum PersonTypeEnum {
	PESSOA_FISICA("Person"), PESSOA_JURIDICA("Company");

	private final String valor;

	private PersonTypeEnum(String valor) { this.valor = valor; }

	public String getValor() { return valor; }
}
