/*
 * Holds an id, a km and a valor as strings, stored and returned unchanged; no numeric parsing
 * happens here.
 */
package br.com.lanbemex.acessoxml.bean;

public class SeguroW2iTotalBus {

	private String id;
	private String km;
	private String valor;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
