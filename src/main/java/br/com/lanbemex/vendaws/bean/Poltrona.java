/*
 * Holds one seat with its number, its availability and its grid position as strings.
 */
package br.com.lanbemex.vendaws.bean;

/**
 * Seat of the bus map, at column x and row y.
 */
public class Poltrona {

	private String numero;
	/**
	 * Primitive boolean, so a seat reads as unavailable until setDisponivel(true) is called.
	 */
	private boolean disponivel;
	private String x;
	private String y;

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public boolean isDisponivel() {
		return disponivel;
	}

	public void setDisponivel(boolean disponivel) {
		this.disponivel = disponivel;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}
}
