/*
 * Bean for one stop: a Localidade plus distancia, permanencia, data and hora kept as strings, with
 * no parsing or validation, so their formats are set entirely by whoever fills them.
 */
package br.com.lanbemex.vendaws.bean;

public class ParadaOnibus {
	
	
	/**
	 * Held by reference, so later changes to that Localidade object show through this bean too.
	 */
	private Localidade localidade;
	
	private String distancia;
	
	private String permanencia;
	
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
