package br.com.lanbemex.acessoxml.bean;

/**
 * Arrival day (yyyy-MM-dd) and hour (HH:mm) of a trip.
 */
public class Chegada {

	private String dia;
	private String hora;

	/**
	 * Leaves dia and hora null until the setters fill them.
	 */
	public Chegada() {
	}

	public Chegada(String dia, String hora) {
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
