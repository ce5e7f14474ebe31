/*
 * Three travel directions, each printing a readable label instead of its constant name.
 */
package br.com.lanbemex.vendaweb.entidades;

public enum EnumSentido {

	I("Ida"), V("Volta"), A("Ambos");
	
	private String descricaoSentido;
	
	EnumSentido(String sentido) {
		this.descricaoSentido = sentido;
	}
	
	public String toString() {
		return descricaoSentido;
	}
}
