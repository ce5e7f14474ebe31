/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public enum CreditCardOperationEnum {
	AUTORIZACAO_COM_CAPTURA("AuthAndCapture");

	private final String valor;

	private CreditCardOperationEnum(String valor) { this.valor = valor; }

	public String getValor() { return valor; }
}
