/*
 * JPA entity for table pagamento that records one payment. It stores amounts, installments, card
 * holder data and a separate column for each gateway's identifiers, plus a pendente marker. The id
 * comes from a database identity column. Two transient fields, the cart list and a barcode URL,
 * live only in memory and are lost whenever the entity is reloaded. Equality and hashing use only
 * pagamentoId.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "pagamento")
public class Pagamento implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * With IDENTITY the database assigns the key, so the provider must run the insert as soon as
	 * persist is called to learn pagamentoId, and it stays null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pagamento_id")
	private Long pagamentoId;
	/**
	 * Free text: nothing in this class links its value to which provider-specific id column below
	 * is filled.
	 */
	@Column(name = "gateway")
	private String gateway;
	@Column(name = "empresa_sigla")
	private String empresaSigla;
	@Column(name = "cartao_nome")
	private String cartaoNome;
	/**
	 * Kept as a String, so leading zeros and any separators arrive in the column exactly as set.
	 */
	@Column(name = "cartao_numero")
	private String cartaoNumero;
	@Column(name = "parentesco_cartao_nome")
	private String parentescoCartaoNome;
	@Column(name = "num_autorizacao")
	private String numAutorizacao;
	@Column(name = "nsu")
	private String nsu;
	@Column(name = "cielo_tid")
	private String cieloTid;
	@Column(name = "cielo_payment_id")
	private String cieloPaymentId;
	@Column(name = "sitef_nsu_host")
	private String sitefNsuHost;
	@Column(name = "operadora")
	private String operadora;
	/**
	 * Boxed Integer, null when no installment count was set.
	 */
	@Column(name = "parcelas")
	private Integer parcelas;
	/**
	 * Boxed Double: a caller that unboxes an unset value gets a NullPointerException.
	 */
	@Column(name = "valor")
	private Double valor;
	@Column(name = "ip")
	private String ip;
	@Column(name = "adyen_merchant_reference")
	private String adyenMerchantReference;
	@Column(name = "valor_taxa_conveniencia")
	private Double valorTaxaConveniencia;
	@Column(name = "valor_juros")
	private Double valorJuros;
	/**
	 * valorCashback and valorSemCashback are stored independently; no code here derives either
	 * from the other or from valor.
	 */
	@Column(name = "valor_cashback")
	private Double valorCashback;
	@Column(name = "valor_sem_cashback")
	private Double valorSemCashback;
	@Column(name = "forma_pagamento")
	private String formaPagamento;
	@Column(name = "order_id")
	private String orderId;
	@Column(name = "reference")
	private String reference;
	@Column(name = "transacao_plexo")
	private String transacaoPlexo;
	@Column(name = "paygo_transaction_id")
	private String paygoTransactionId;
	@Column(name = "pagseguro_transaction_code")
	private String pagseguroTransactionCode;
	/**
	 * An Integer, not a Boolean: any integer is accepted, and callers decide what each value
	 * means.
	 */
	@Column(name = "pendente")
	private Integer pendente;
	/**
	 * Not mapped to a column, so after a load this is null until a caller sets it again.
	 */
	@Transient	
	private List<Carrinho> carrinhoList;
	
	/**
	 * Also transient: set during the current request only and never written to the pagamento
	 * table.
	 */
	@Transient
	private String urlCodigoBarra;
	

	public String getUrlCodigoBarra() {
		return urlCodigoBarra;
	}

	public void setUrlCodigoBarra(String urlCodigoBarra) {
		this.urlCodigoBarra = urlCodigoBarra;
	}

	/**
	 * Static accessor that returns the constant serialization version 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Pagamento() {
	}

	/**
	 * Builds a Pagamento that carries only the key, enough for equals and hashCode.
	 */
	public Pagamento(Long pagamentoId) {
		this.pagamentoId = pagamentoId;
	}

	public Long getPagamentoId() {
		return pagamentoId;
	}

	public void setPagamentoId(Long pagamentoId) {
		this.pagamentoId = pagamentoId;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getCartaoNome() {
		return cartaoNome;
	}

	public void setCartaoNome(String cartaoNome) {
		this.cartaoNome = cartaoNome;
	}

	public String getCartaoNumero() {
		return cartaoNumero;
	}

	public void setCartaoNumero(String cartaoNumero) {
		this.cartaoNumero = cartaoNumero;
	}

	public String getNumAutorizacao() {
		return numAutorizacao;
	}

	public void setNumAutorizacao(String numAutorizacao) {
		this.numAutorizacao = numAutorizacao;
	}

	public String getOperadora() {
		return operadora;
	}

	public void setOperadora(String operadora) {
		this.operadora = operadora;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public List<Carrinho> getCarrinhoList() {
		return carrinhoList;
	}

	public void setCarrinhoList(List<Carrinho> carrinhoList) {
		this.carrinhoList = carrinhoList;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getSitefNsuHost() {
		return sitefNsuHost;
	}

	public void setSitefNsuHost(String sitefNsuHost) {
		this.sitefNsuHost = sitefNsuHost;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public String getCieloTid() {
		return cieloTid;
	}

	public void setCieloTid(String cieloTid) {
		this.cieloTid = cieloTid;
	}
	
	public Double getValorTaxaConveniencia() {
		return valorTaxaConveniencia;
	}

	public void setValorTaxaConveniencia(Double valorTaxaConveniencia) {
		this.valorTaxaConveniencia = valorTaxaConveniencia;
	}

	public Double getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Double valorJuros) {
		this.valorJuros = valorJuros;
	}

	public String getAdyenMerchantReference() {
		return adyenMerchantReference;
	}

	public void setAdyenMerchantReference(String adyenMerchantReference) {
		this.adyenMerchantReference = adyenMerchantReference;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A payment not yet inserted has a null id and hashes to 0.
		hash += (pagamentoId != null ? pagamentoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Pagamento)) {
			return false;
		}
		Pagamento other = (Pagamento) object;
		// Two payments that are both still unsaved (null id) compare equal; a null id against a
		// set id does not.
		if ((this.pagamentoId == null && other.pagamentoId != null)
				|| (this.pagamentoId != null && !this.pagamentoId.equals(other.pagamentoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only the id, so none of the card, amount or gateway fields appear in this text.
		return "br.com.lanbemex.vendaweb.entidades.Pagamento[ pagamentoId=" + pagamentoId + " ]";
	}

	public String getParentescoCartaoNome() {
		return parentescoCartaoNome;
	}

	public void setParentescoCartaoNome(String parentescoCartaoNome) {
		this.parentescoCartaoNome = parentescoCartaoNome;
	}

	public String getCieloPaymentId() {
		return cieloPaymentId;
	}

	public void setCieloPaymentId(String cieloPaymentId) {
		this.cieloPaymentId = cieloPaymentId;
	}

	public Double getValorCashback() {
		return valorCashback;
	}

	public void setValorCashback(Double valorCashback) {
		this.valorCashback = valorCashback;
	}

	public Double getValorSemCashback() {
		return valorSemCashback;
	}

	public void setValorSemCashback(Double valorSemCashback) {
		this.valorSemCashback = valorSemCashback;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getTransacaoPlexo() {
		return transacaoPlexo;
	}

	public void setTransacaoPlexo(String transacaoPlexo) {
		this.transacaoPlexo = transacaoPlexo;
	}

	public String getPaygoTransactionId() {
		return paygoTransactionId;
	}

	public void setPaygoTransactionId(String paygoTransactionId) {
		this.paygoTransactionId = paygoTransactionId;
	}

	public String getPagseguroTransactionCode() {
		return pagseguroTransactionCode;
	}

	public void setPagseguroTransactionCode(String pagseguroTransactionCode) {
		this.pagseguroTransactionCode = pagseguroTransactionCode;
	}

	/**
	 * Returns the boxed value as loaded, so a null pendente column comes back as null and not 0.
	 */
	public Integer getPendente() {
		return pendente;
	}

	public void setPendente(Integer pendente) {
		this.pendente = pendente;
	}

}
