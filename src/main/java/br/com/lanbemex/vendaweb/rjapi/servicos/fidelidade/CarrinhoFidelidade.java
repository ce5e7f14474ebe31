/*
 * Data holder for one redeemed ticket line in a loyalty confirmation: passenger, ticket, route,
 * sale and trip dates, service, seat and points. ConfirmarResgatePontuacaoFidelidade fills it and
 * sends it in the confirmation request body. Its visibility is limited to this package.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

class CarrinhoFidelidade {
	private String nomePassageiro;
	private String documentoPassageiro;
	/**
	 * Holds the ticket's transaction id.
	 */
	private String bilhete;
	/**
	 * Origin and destination hold location codes taken from the trip.
	 */
	private String origemId;
	private String destinoId;
	/**
	 * When set by ConfirmarResgatePontuacaoFidelidade, both dates are text in "yyyy-MM-dd
	 * HH:mm:ss" form. dataViagem stays null if the trip date failed to parse.
	 */
	private String dataVenda;
	private String dataViagem;
	private String servico;
	private String poltrona;
	/**
	 * Points applied to this ticket, copied from its pontuacaoAplicada.
	 */
	private Integer pontos;
	
	public String getNomePassageiro() {
		return nomePassageiro;
	}
	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}
	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}
	public String getBilhete() {
		return bilhete;
	}
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	public String getOrigemId() {
		return origemId;
	}
	public void setOrigemId(String origemId) {
		this.origemId = origemId;
	}
	public String getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(String destinoId) {
		this.destinoId = destinoId;
	}
	public String getDataVenda() {
		return dataVenda;
	}
	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}
	public String getDataViagem() {
		return dataViagem;
	}
	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public String getPoltrona() {
		return poltrona;
	}
	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}
	public Integer getPontos() {
		return pontos;
	}
	public void setPontos(Integer pontos) {
		this.pontos = pontos;
	}
	
}
