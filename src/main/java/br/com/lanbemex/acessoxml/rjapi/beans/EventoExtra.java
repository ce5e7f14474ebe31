/*
 * Mutable holder for a payment-linked record made of company, payment form, document number, event
 * type and amount, plus card, NSU, series, control and transaction fields. The no-argument
 * constructor leaves every field null. The five-argument constructor fills only the company id,
 * payment form id, document number, event type id and amount, so the remaining fields are set
 * afterwards through setters. Nothing here validates the fields or relates them to one another.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

import java.math.BigDecimal;

public class EventoExtra {

	private String autorizacao;
	
	private String bandeiraCartao;
	
	/**
	 * Boxed Long, so null marks it as absent rather than 0.
	 */
	private Long boletoId;
	
	private String cartao;
	
	private Integer empresaId;
	
	private Integer idFormaPagamento;
	
	private String nsu;
	
	private String nsuHost;
	
	private String numDocumento;
	
	/**
	 * The installment count is held as a String, unlike the Integer quantidade field, so no
	 * numeric range is enforced on it.
	 */
	private String numParcelas;
	
	private String numeroCarteiraDigital;
	
	private String numeroControle;
	
	private String numeroFormaPagamento;
	
	/**
	 * Boxed Integer that is null, not zero, when never set.
	 */
	private Integer quantidade;
	
	private String serie;

	/**
	 * Two pairs of series fields exist, serie/subserie and serieEventoExtra/subSerieEventoExtra;
	 * each is stored independently and none is derived from another.
	 */
	private String serieEventoExtra;
	
	private String subSerieEventoExtra;
	
	private String subserie;
	
	private Integer tipoEventoExtraId;
	
	private String titularCartao;

	/**
	 * Kept apart from nsu and nsuHost; this class keeps no link between these identifiers.
	 */
	private String txId;

	/**
	 * The amount is stored exactly as passed, with no scale or rounding applied.
	 */
	private BigDecimal valorEventoExtra;
	
	/**
	 * Leaves every field null so the object can be filled field by field through setters.
	 */
	public EventoExtra() {
	}

	/**
	 * Sets only these five fields and leaves all others null. For example, new EventoExtra(1, 2,
	 * "X", 3, BigDecimal.TEN) gives getValorEventoExtra() equal to 10 and getNsu() equal to null.
	 */
	public EventoExtra(Integer empresaId, Integer idFormaPagamento, String numDocumento, Integer tipoEventoExtraId,
			BigDecimal valorEventoExtra) {
		this.empresaId = empresaId;
		this.idFormaPagamento = idFormaPagamento;
		this.numDocumento = numDocumento;
		this.tipoEventoExtraId = tipoEventoExtraId;
		this.valorEventoExtra = valorEventoExtra;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public String getBandeiraCartao() {
		return bandeiraCartao;
	}

	public void setBandeiraCartao(String bandeiraCartao) {
		this.bandeiraCartao = bandeiraCartao;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getIdFormaPagamento() {
		return idFormaPagamento;
	}

	public void setIdFormaPagamento(Integer idFormaPagamento) {
		this.idFormaPagamento = idFormaPagamento;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getNsuHost() {
		return nsuHost;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public String getNumDocumento() {
		return numDocumento;
	}

	public void setNumDocumento(String numDocumento) {
		this.numDocumento = numDocumento;
	}

	public String getNumParcelas() {
		return numParcelas;
	}

	public void setNumParcelas(String numParcelas) {
		this.numParcelas = numParcelas;
	}

	public String getNumeroCarteiraDigital() {
		return numeroCarteiraDigital;
	}

	public void setNumeroCarteiraDigital(String numeroCarteiraDigital) {
		this.numeroCarteiraDigital = numeroCarteiraDigital;
	}

	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroControle) {
		this.numeroControle = numeroControle;
	}

	public String getNumeroFormaPagamento() {
		return numeroFormaPagamento;
	}

	public void setNumeroFormaPagamento(String numeroFormaPagamento) {
		this.numeroFormaPagamento = numeroFormaPagamento;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSerieEventoExtra() {
		return serieEventoExtra;
	}

	public void setSerieEventoExtra(String serieEventoExtra) {
		this.serieEventoExtra = serieEventoExtra;
	}

	public String getSubSerieEventoExtra() {
		return subSerieEventoExtra;
	}

	public void setSubSerieEventoExtra(String subSerieEventoExtra) {
		this.subSerieEventoExtra = subSerieEventoExtra;
	}

	public String getSubserie() {
		return subserie;
	}

	public void setSubserie(String subserie) {
		this.subserie = subserie;
	}

	public Integer getTipoEventoExtraId() {
		return tipoEventoExtraId;
	}

	public void setTipoEventoExtraId(Integer tipoEventoExtraId) {
		this.tipoEventoExtraId = tipoEventoExtraId;
	}

	public String getTitularCartao() {
		return titularCartao;
	}

	public void setTitularCartao(String titularCartao) {
		this.titularCartao = titularCartao;
	}

	public String getTxId() {
		return txId;
	}

	public void setTxId(String txId) {
		this.txId = txId;
	}

	public BigDecimal getValorEventoExtra() {
		return valorEventoExtra;
	}

	public void setValorEventoExtra(BigDecimal valorEventoExtra) {
		this.valorEventoExtra = valorEventoExtra;
	}

}
