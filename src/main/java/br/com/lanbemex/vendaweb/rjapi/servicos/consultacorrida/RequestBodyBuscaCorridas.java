package br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida;

import java.util.List;

/**
 * Body of consultacorrida/buscaCorrida: trips from origem to destino on data (yyyy-MM-dd),
 * optionally only with seats for the categories given.
 */
public class RequestBodyBuscaCorridas {

	private String origem;
	private String destino;
	private String data;
	/**
	 * volta is a primitive, so it is false unless setVolta is called.
	 */
	private boolean volta;
	/**
	 * This stays null unless setFiltroCategorias is called, and the list is stored as given.
	 */
	private List<FiltroCategorias> filtroCategorias;

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setVolta(boolean volta) {
		this.volta = volta;
	}

	public void setFiltroCategorias(List<FiltroCategorias> filtroCategorias) {
		this.filtroCategorias = filtroCategorias;
	}
}
