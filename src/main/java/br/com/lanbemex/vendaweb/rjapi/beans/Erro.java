package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Error answered by the API in a reservation.
 */
public class Erro {

	private String codigo;
	private String mensagem;

	public String getCodigo() {
		return codigo;
	}

	public String getMensagem() {
		return mensagem;
	}
}
