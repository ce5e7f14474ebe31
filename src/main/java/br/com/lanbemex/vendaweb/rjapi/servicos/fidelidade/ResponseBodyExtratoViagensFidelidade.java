package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

/**
 * One trip of the loyalty statement, with the points it earned.
 */
public class ResponseBodyExtratoViagensFidelidade {

	/**
	 * All fields are read-only here, and dates stay as the API's text.
	 */
	private String bilhete;
	private String dataViagem;
	private String origem;
	private String destino;
	private Integer pontos;

	public String getBilhete() {
		return bilhete;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public String getOrigem() {
		return origem;
	}

	public String getDestino() {
		return destino;
	}

	public Integer getPontos() {
		return pontos;
	}
}
