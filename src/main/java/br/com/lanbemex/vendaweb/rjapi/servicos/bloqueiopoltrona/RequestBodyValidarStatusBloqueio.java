package br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona;

import java.util.List;

/**
 * Body of bloqueiopoltrona/validarStatusBloqueio: the seat blocks (transactions) to keep, and for
 * how long (tempoBloqueio, minutes; the API's default when absent).
 */
public class RequestBodyValidarStatusBloqueio {

	private List<String> transacoes;
	/**
	 * This is an Integer, not an int, so it can stay null. It has no setter, so only the
	 * constructor sets it.
	 */
	private Integer tempoBloqueio;

	public RequestBodyValidarStatusBloqueio() {
	}

	public RequestBodyValidarStatusBloqueio(List<String> transacoes, Integer tempoBloqueio) {
		this.transacoes = transacoes;
		this.tempoBloqueio = tempoBloqueio;
	}

	public void setTransacoes(List<String> transacoes) {
		this.transacoes = transacoes;
	}
}
