/*
 * Holds one seat. numero, classe and categoria can be read back, while categoriaEspacoMulher and
 * precoPoltrona only have setters.
 */
package br.com.lanbemex.vendaweb.bean;

/**
 * Seat of the seat map: number, css class (libre, ocupada, interditada), seat type and price.
 */
public class Poltrona {

	private String numero;
	private String classe;
	private String categoria;
	private boolean categoriaEspacoMulher;
	/**
	 * The price is kept as a String, so this class does no numeric parsing or formatting.
	 */
	private String precoPoltrona;

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public void setCategoriaEspacoMulher(boolean categoriaEspacoMulher) {
		this.categoriaEspacoMulher = categoriaEspacoMulher;
	}

	public void setPrecoPoltrona(String precoPoltrona) {
		this.precoPoltrona = precoPoltrona;
	}
}
