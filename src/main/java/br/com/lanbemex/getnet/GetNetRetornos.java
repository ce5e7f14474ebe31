/*
 * Pairs two transaction outcomes with their status code strings.
 */
package br.com.lanbemex.getnet;

public enum GetNetRetornos {

	CONFIRMADA("CAPTURED"),
	CANCELADA("VOIDED");
	
	String cod;
	
	private GetNetRetornos(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}
	
}
