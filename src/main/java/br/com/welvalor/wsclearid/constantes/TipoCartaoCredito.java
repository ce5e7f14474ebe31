/*
 * Lists card brands with string codes "0" to "7", where NENHUM takes "0".
 */
package br.com.welvalor.wsclearid.constantes;

public enum TipoCartaoCredito {
	NENHUM("0"),
	DINERS("1"),
	MASTERCARD("2"),
	VISA("3"),
	OUTRO("4"),
	AMERICAN_EXPRESS("5"),
	HIPERCARD("6"),
	AURA("7");
	
	String cod;

	private TipoCartaoCredito(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}
	
}
