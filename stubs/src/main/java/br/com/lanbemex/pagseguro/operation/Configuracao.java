// Stand-in (no network) for the PagSeguro charges client library: keys of the shop parameters
// (table parametros) that hold the PagSeguro settings.
package br.com.lanbemex.pagseguro.operation;

public enum Configuracao {
	AUTHENTICATION_EMAIL("pagseguro_authentication_email"), AUTHENTICATION_TOKEN("pagseguro_authentication_token"),
	AMBIENTE("pagseguro_ambiente"), PAGSEGURO_ATIVO("pagseguro_ativo");

	private final String value;

	private Configuracao(String value) {
		this.value = value;
	}

	public String getValue() { return value; }
}
