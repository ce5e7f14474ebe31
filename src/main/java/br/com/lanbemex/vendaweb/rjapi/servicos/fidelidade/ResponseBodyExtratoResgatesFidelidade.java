package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

/**
 * One redemption of the loyalty statement: the points used and what for.
 */
public class ResponseBodyExtratoResgatesFidelidade {

	/**
	 * The date is kept as the API's text. No parsing happens here.
	 */
	private String dataResgate;
	private String descricao;
	private Integer pontos;

	public String getDataResgate() {
		return dataResgate;
	}

	public String getDescricao() {
		return descricao;
	}

	public Integer getPontos() {
		return pontos;
	}
}
