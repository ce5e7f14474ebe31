/*
 * Pairs each sex constant with a one-letter code string.
 */
package br.com.welvalor.wsclearid.constantes;

public enum Sexo {
	MASCULINO("M"),
	FEMININO("F");
	
	String cod;

	private Sexo(String cod) {
		this.cod = cod;
	}

}
