/*
 * Gives phone kinds the string codes "0" to "6", with INDEFINIDO as "0" for an unspecified type.
 */
package br.com.welvalor.wsclearid.constantes;

public enum TipoTelefone {
	INDEFINIDO("0"),
	RESIDENCIAL("1"),
	COMERCIAL("2"),
	RECADOS("3"),
	COBRANCA("4"),
	TEMPORARIO("5"),
	CELULAR("6");
	
	String cod;

	private TipoTelefone(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}

}
