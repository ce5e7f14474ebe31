/*
 * Gives each identity document kind a string code from "1" to "8", returned by getCod.
 */
package br.com.welvalor.wsclearid.constantes;

public enum TipoDocumento {
	CPF("1"),
	CNPJ("2"),
	RG("3"),
	IE("4"),
	PASSAPORTE("5"),
	CTPS("6"),
	TITULO_ELEITOR("7"),
	CNH("8");

	String cod;

	private TipoDocumento(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}
	
}
