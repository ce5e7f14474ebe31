/*
 * Tells individual and company customers apart by the string codes "1" and "2".
 */
package br.com.welvalor.wsclearid.constantes;

public enum TipoCliente {
	PESSOA_FISICA("1"),
	PESSOA_JURIDICA("2");
	
	String cod;

	private TipoCliente(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}
	
}
