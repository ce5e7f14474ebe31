/*
 * Holds the text fields of one stop. Only cidade and hora have getters; the other fields are
 * written through the constructor or setters. Equality and hash code both use only the city, so a
 * HashSet or a contains check treats stops that share a city as one, even when their times differ.
 */
package br.com.lanbemex.vendaweb.bean;

/**
 * One stop of a trip itinerary, serialized to JSON for the itinerary pop-up and the app. Two stops
 * are equal when they name the same city.
 */
public class ItinerarioBean {

	private String origem;
	private String destino;
	private String cidade;
	private String permanencia;
	private String distancia;
	private String dia;
	private String hora;
	private String via;
	private String mensagem;

	public ItinerarioBean() {
	}

	/**
	 * The argument order differs from the field order: the eighth argument is mensagem and the
	 * ninth is via. Swapping them at a call site still compiles.
	 */
	public ItinerarioBean(String origem, String destino, String cidade, String permanencia, String distancia,
			String dia, String hora, String mensagem, String via) {
		this.origem = origem;
		this.destino = destino;
		this.cidade = cidade;
		this.permanencia = permanencia;
		this.distancia = distancia;
		this.dia = dia;
		this.hora = hora;
		this.mensagem = mensagem;
		this.via = via;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public void setPermanencia(String permanencia) {
		this.permanencia = permanencia;
	}

	public void setDistancia(String distancia) {
		this.distancia = distancia;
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

	public void setVia(String via) {
		this.via = via;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	@Override
	public boolean equals(Object obj) {
		// String.valueOf turns a null city into the text "null", so two stops with no city are
		// equal and the comparison never throws.
		return obj instanceof ItinerarioBean && String.valueOf(cidade).equals(String.valueOf(((ItinerarioBean) obj).cidade));
	}

	@Override
	public int hashCode() {
		return String.valueOf(cidade).hashCode();
	}
}
