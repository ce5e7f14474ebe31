/*
 * Payload filled field by field through setters and passed to
 * createRequestFullPagamentoVendaBroker by the providers in this document. Every provider here
 * sets empresaId, formapagoId, valorTransacao and dadosCliente. The card providers also set the
 * card fields, and among these providers only SitefPixProvider sets taxaConveniencia. Any field a
 * provider does not set stays null.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.DadosExtras;
import br.com.lanbemex.vendaweb.rjapi.beans.EnderecoClienteApi;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Payment part of the vendabroker request: company, payment form, amount and the gateway's data
 * (card, token, encrypted data, or the extras/any maps of the Pix and push gateways).
 */
public class RequestBodyPagamentoPagar {

	/**
	 * Providers fill it from getEmpresaIdFromViagem of the payment confirmation.
	 */
	private Integer empresaId;
	/**
	 * Each provider parses this id from its own parameter key. For example, SitefProvider reads
	 * api_pagamento_sitef_id and Cielo30PixProvider reads api_pagamento_cielo30_pix_id.
	 */
	private Integer formapagoId;
	/**
	 * Providers fill it from getValorFinalCompra, the final amount of the purchase.
	 */
	private BigDecimal valorTransacao;
	private BigDecimal taxaConveniencia;
	/**
	 * Card number. Cielo30Provider and SitefProvider copy this field and the following card
	 * fields, down to parcelas, unchanged from the confirmation. The Pix providers leave them all
	 * null.
	 */
	private String numero;
	private String cvv;
	private Integer mes;
	private Integer ano;
	private String titular;
	private String bandeira;
	private Integer parcelas;
	private String encryptedData;
	private String token;
	private String owner;
	private String paymentMethod;
	/**
	 * Providers build it from the logged-in user through UsuarioLogado.
	 */
	private ClienteApi dadosCliente;
	private EnderecoClienteApi endereco;
	private DadosExtras dadosExtra;
	/**
	 * Free key/value data. None of the four providers shown sets this field or the any map, and
	 * their extras() methods return null.
	 */
	private Map<String, Object> extras;
	private Map<String, Object> any;
	/**
	 * How long (minutes) the API keeps checking the payment status.
	 */
	private Long tempoChecagemStatusPagamento;

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	public BigDecimal getValorTransacao() {
		return valorTransacao;
	}

	public void setValorTransacao(BigDecimal valorTransacao) {
		this.valorTransacao = valorTransacao;
	}

	public void setTaxaConveniencia(BigDecimal taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public void setEncryptedData(String encryptedData) {
		this.encryptedData = encryptedData;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public ClienteApi getDadosCliente() {
		return dadosCliente;
	}

	public void setDadosCliente(ClienteApi dadosCliente) {
		this.dadosCliente = dadosCliente;
	}

	public void setEndereco(EnderecoClienteApi endereco) {
		this.endereco = endereco;
	}

	public void setDadosExtra(DadosExtras dadosExtra) {
		this.dadosExtra = dadosExtra;
	}

	public void setExtras(Map<String, Object> extras) {
		this.extras = extras;
	}

	public void setAny(Map<String, Object> any) {
		this.any = any;
	}

	public Long getTempoChecagemStatusPagamento() {
		return tempoChecagemStatusPagamento;
	}

	public void setTempoChecagemStatusPagamento(Long tempoChecagemStatusPagamento) {
		this.tempoChecagemStatusPagamento = tempoChecagemStatusPagamento;
	}
}
