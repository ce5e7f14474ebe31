/*
 * Carries a trip search: the origin, destination and date it covers, the trips found and an
 * optional Erro, all with getters and setters.
 */
package br.com.lanbemex.vendaws.bean;

import java.util.ArrayList;

public class ConsultaServicos {

	private Localidade origem;
	private Localidade destino;
	private String data;
	/**
	 * Starts null, unlike the app ConsultaServicos list, so readers must check for null before
	 * iterating.
	 */
	private ArrayList<Servico> lsServicos;
	private Erro erro;

	public Localidade getOrigem() {
		return origem;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}

	public Localidade getDestino() {
		return destino;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public ArrayList<Servico> getLsServicos() {
		return lsServicos;
	}

	public void setLsServicos(ArrayList<Servico> lsServicos) {
		this.lsServicos = lsServicos;
	}

	public Erro getErro() {
		return erro;
	}

	public void setErro(Erro erro) {
		this.erro = erro;
	}
}
