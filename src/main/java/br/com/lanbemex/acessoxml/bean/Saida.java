package br.com.lanbemex.acessoxml.bean;

/**
 * Departure day (yyyy-MM-dd) and hour (HH:mm) of a trip.
 */
public class Saida {

	private String dia;
	private String hora;

	public Saida() {
	}

	/**
	 * Both strings are stored as given; nothing checks them against the yyyy-MM-dd or HH:mm
	 * formats.
	 */
	public Saida(String dia, String hora) {
		this.dia = dia;
		this.hora = hora;
	}

	public String getDia() {
		return dia;
	}

	public void setDia(String dia) {
		this.dia = dia;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}
}
