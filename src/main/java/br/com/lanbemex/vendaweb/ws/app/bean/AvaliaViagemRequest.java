/*
 * Carries a star count, a free-text observation and an Integer cart id, with no validation of any
 * field.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class AvaliaViagemRequest {
	
	/**
	 * Stored as a String, so any numeric conversion or range check happens in the code that reads
	 * it.
	 */
	private String quantidadeEstrela;
	
	private String observacao;
	
	private Integer carrinhoId;

	public String getQuantidadeEstrela() {
		return quantidadeEstrela;
	}

	public void setQuantidadeEstrela(String quantidadeEstrela) {
		this.quantidadeEstrela = quantidadeEstrela;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Integer getCarrinhoId() {
		return carrinhoId;
	}

	public void setCarrinhoId(Integer carrinhoId) {
		this.carrinhoId = carrinhoId;
	}
	
}
