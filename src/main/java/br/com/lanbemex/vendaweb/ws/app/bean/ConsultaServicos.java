/*
 * Wraps the trip list for the app search with an optional error.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.ArrayList;

/**
 * Trips found for the app search.
 */
public class ConsultaServicos {

	/**
	 * Starts as an empty list, so readers get an empty list rather than null unless the setter is
	 * given null.
	 */
	private ArrayList<Servico> lsServicos = new ArrayList<Servico>();
	private ErroApp erro;

	public ArrayList<Servico> getLsServicos() {
		return lsServicos;
	}

	public void setLsServicos(ArrayList<Servico> lsServicos) {
		this.lsServicos = lsServicos;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
