package br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus;

/**
 * Body of consultaonibus/buscaOnibus: the trip (servico) from origem to destino on data.
 */
public class RequestBuscaOnibus {

	private String origem;
	private String destino;
	private String data;
	private String servico;
	private boolean volta;

	/**
	 * All fields are set once here. The class has no setters or getters, so an instance is fixed
	 * after construction.
	 */
	public RequestBuscaOnibus(String origem, String destino, String data, String servico, boolean volta) {
		this.origem = origem;
		this.destino = destino;
		this.data = data;
		this.servico = servico;
		this.volta = volta;
	}
}
