/*
 * Route of a service: servico, grupo, date and extra, plus its list of Parada stops. Unlike
 * Consulta's result list, lsParadas starts null, so a reader must check it first.
 */
package br.com.lanbemex.acessoxml.bean;

import java.util.List;

public class Percurso {

	private String servico;
	private String grupo;
	private String data;
	private String extra;
	private List<Parada> lsParadas;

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

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public List<Parada> getLsParadas() {
		return lsParadas;
	}

	public void setLsParadas(List<Parada> lsParadas) {
		this.lsParadas = lsParadas;
	}
}
