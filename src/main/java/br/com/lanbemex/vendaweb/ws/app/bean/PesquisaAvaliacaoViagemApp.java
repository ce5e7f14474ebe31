/*
 * A trip-rating survey entry for the app: star count, remark, rating date, whether the trip was
 * already rated, and the cart id it belongs to.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class PesquisaAvaliacaoViagemApp {
	/**
	 * The star count is text, not a number, and has no range check here.
	 */
	private String quantidadeEstrela; 
	private String observacao;
	private String dataAvaliacao;
	/**
	 * A Boolean object, so it can be true, false or null when not set.
	 */
	private Boolean jaAvaliou;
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
	public Boolean getJaAvaliou() {
		return jaAvaliou;
	}
	public void setJaAvaliou(Boolean jaAvaliou) {
		this.jaAvaliou = jaAvaliou;
	}
	public String getDataAvaliacao() {
		return dataAvaliacao;
	}
	public void setDataAvaliacao(String dataAvaliacao) {
		this.dataAvaliacao = dataAvaliacao;
	}
	public Integer getCarrinhoId() {
		return carrinhoId;
	}
	public void setCarrinhoId(Integer carrinhoId) {
		this.carrinhoId = carrinhoId;
	}
}
