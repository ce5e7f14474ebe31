/*
 * Holds the trip-search body. The constructor fixes volta, which has no setter, while origem,
 * destino and data can be replaced afterwards. The class has no getters, so it only carries values
 * outward.
 */
package br.com.lanbemex.vendaweb.rjapi.requests;

/**
 * Body of consultacorrida/buscaCorrida: trips from origem to destino on data.
 */
public class RequestBodyBuscaCorridas {

	private String origem;
	private String destino;
	private String data;
	private boolean volta;

	public RequestBodyBuscaCorridas(String origem, String destino, String data, boolean volta) {
		this.origem = origem;
		this.destino = destino;
		this.data = data;
		this.volta = volta;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setData(String data) {
		this.data = data;
	}
}
