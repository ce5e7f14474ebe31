/*
 * Holds one entry as a mutable bean: a Localidade plus four text fields, each stored and returned
 * exactly as given, with no parsing or validation; fields never set read as null.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;

public class ItemItinerarioApi {
	private Localidade localidade;
	private String distancia;
	private String permanencia;
	/**
	 * data and hora are kept as separate strings, so callers must apply any format rule or join
	 * them into one moment.
	 */
	private String data;
	private String hora;

	public Localidade getLocalidade() {
		return localidade;
	}

	public void setLocalidade(Localidade localidade) {
		this.localidade = localidade;
	}

	public String getDistancia() {
		return distancia;
	}

	public void setDistancia(String distancia) {
		this.distancia = distancia;
	}

	public String getPermanencia() {
		return permanencia;
	}

	public void setPermanencia(String permanencia) {
		this.permanencia = permanencia;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

}
