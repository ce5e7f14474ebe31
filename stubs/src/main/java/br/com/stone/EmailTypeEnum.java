/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public enum EmailTypeEnum {
	COMERCIAL("Comercial"), PESSOAL("Personal");

	private final String valor;

	private EmailTypeEnum(String valor) { this.valor = valor; }

	public String getValor() { return valor; }
}
