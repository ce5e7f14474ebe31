/*
 * Holds six strings describing a payment: the payment-method/brand id, the payment type id, the
 * description of the payment means, a general description, the status and the status detail.
 * Values are stored as given, with no parsing or checks.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class MercadoPagoApp {
	private String idMetodoPagamentoBandeira;
	private String idTipoPagamento;
	private String descricaoMeioPagamento;
	private String descricao;
	/**
	 * The status detail and the status are separate, free strings; this class does not limit them
	 * to any set of values.
	 */
	private String detalhesStatus;
	private String statusPagamento;
	
	public String getIdMetodoPagamentoBandeira() {
		return idMetodoPagamentoBandeira;
	}
	public void setIdMetodoPagamentoBandeira(String idMetodoPagamentoBandeira) {
		this.idMetodoPagamentoBandeira = idMetodoPagamentoBandeira;
	}
	public String getIdTipoPagamento() {
		return idTipoPagamento;
	}
	public void setIdTipoPagamento(String idTipoPagamento) {
		this.idTipoPagamento = idTipoPagamento;
	}
	public String getDescricaoMeioPagamento() {
		return descricaoMeioPagamento;
	}
	public void setDescricaoMeioPagamento(String descricaoMeioPagamento) {
		this.descricaoMeioPagamento = descricaoMeioPagamento;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public String getDetalhesStatus() {
		return detalhesStatus;
	}
	public void setDetalhesStatus(String detalhesStatus) {
		this.detalhesStatus = detalhesStatus;
	}
	public String getStatusPagamento() {
		return statusPagamento;
	}
	public void setStatusPagamento(String statusPagamento) {
		this.statusPagamento = statusPagamento;
	}
}
