/*
 * Mutable place record in which code and description can be both read and written, while estado
 * and pais have setters only.
 */
package br.com.lanbemex.vendaweb.util.as400;

/** Localidade lida do AS400 (código, descrição, UF e país). */
public class Lugar {

	private String cod;
	private String des;
	private String estado;
	private String pais;

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}
}
