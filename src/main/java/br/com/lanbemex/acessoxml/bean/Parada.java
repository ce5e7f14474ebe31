/*
 * One stop of a route: its codigo and city, its date, day and hour, and its distance, permanencia
 * and via, all as strings.
 */
package br.com.lanbemex.acessoxml.bean;

public class Parada {

	private String codigo;
	private String cidade;
	/**
	 * data, dia and hora are three separate strings; nothing here derives one from another or
	 * checks their format.
	 */
	private String data;
	private String dia;
	private String hora;
	private String distancia;
	private String permanencia;
	private String via;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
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

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}
}
