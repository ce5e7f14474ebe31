/*
 * Lists the stops of one bus trip identified by date, service and group, with an optional Erro.
 */
package br.com.lanbemex.vendaws.bean;

import java.util.List;

public class ItinerarioOnibus {

	private String data;
	private String servico;
	private String grupo;
	/**
	 * Null until set; the getter returns the stored list itself, so changes made through it affect
	 * this object.
	 */
	private List<ParadaOnibus> lsParadas;
	private Erro erro;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public List<ParadaOnibus> getLsParadas() {
		return lsParadas;
	}

	public void setLsParadas(List<ParadaOnibus> lsParadas) {
		this.lsParadas = lsParadas;
	}

	public Erro getErro() {
		return erro;
	}

	public void setErro(Erro erro) {
		this.erro = erro;
	}
}
