package br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus;

/**
 * Body of the bus (seat map) and category searches: the trip (servico) from origem to destino on
 * data.
 */
public class RequestBodyBuscaOnibus {

	private String origem;
	private String destino;
	private String data;
	private String servico;
	/**
	 * A primitive, so it is sent as false when setVolta is never called.
	 */
	private boolean volta;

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

	public void setVolta(boolean volta) {
		this.volta = volta;
	}
}
