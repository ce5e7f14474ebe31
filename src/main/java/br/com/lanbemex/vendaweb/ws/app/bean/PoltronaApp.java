package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Seat of the app seat map, at column x and row y.
 */
public class PoltronaApp {

	private String numero;
	private boolean disponivel;
	private String x;
	private String y;

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * Named getDisponivel rather than isDisponivel. Coordinates x and y are Strings, and no range
	 * is checked.
	 */
	public boolean getDisponivel() {
		return disponivel;
	}

	public void setDisponivel(boolean disponivel) {
		this.disponivel = disponivel;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}
}
