/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public enum DocumentTypeEnum {
	CADASTRO_DE_PESSOA_FISICA("CPF"), CADASTRO_DE_PESSOA_JURIDICA("CNPJ");

	private final String valor;

	private DocumentTypeEnum(String valor) { this.valor = valor; }

	public String getValor() { return valor; }
}
