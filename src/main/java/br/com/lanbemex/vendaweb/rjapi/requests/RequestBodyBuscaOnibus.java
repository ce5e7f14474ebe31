/*
 * Holds the bus-search body for one trip. The constructor sets all five fields, and all but volta
 * have setters, so volta keeps its constructed value. The class has no getters, so none of these
 * values can be read back through it.
 */
package br.com.lanbemex.vendaweb.rjapi.requests;

/**
 * Body of consultaonibus/buscaOnibus: the trip (servico) from origem to destino on data.
 */
public class RequestBodyBuscaOnibus {

	private String origem;
	private String destino;
	private String data;
	private String servico;
	private boolean volta;

	public RequestBodyBuscaOnibus(String origem, String destino, String data, String servico, boolean volta) {
		this.origem = origem;
		this.destino = destino;
		this.data = data;
		this.servico = servico;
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

	public void setServico(String servico) {
		this.servico = servico;
	}
}
