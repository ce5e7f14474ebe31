/*
 * Mutable holder for a sale-confirmation body. It carries the transacao, the passenger name and up
 * to two documents with their types, payment and card details, contact data, NSU values,
 * localizador, loyalty number, pricing, insurance fields, an optional DescontoBilhete and a total
 * paid amount. The sixteen-argument constructor fills the core passenger and payment fields; the
 * other eleven fields are reachable only through setters. Nothing here validates fields or relates
 * them to each other, so consistency, for example between desconto and the total, is left to
 * callers.
 */
package br.com.lanbemex.acessoxml.rjapi.requests;

import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;

import java.math.BigDecimal;

public class RequestBodyConfirmarVenda {
	
	private String transacao;
	
	private String nomePassageiro;
	
	private String documentoPassageiro;
	
	/**
	 * Type of documentoPassageiro. documento2Passageiro and tipoDocumento2Passageiro form a
	 * second, independent pair that only setters fill.
	 */
	private String tipoDocumentoPassageiro;
	
	private String documento2Passageiro;
	
	private String tipoDocumento2Passageiro;
	
	/**
	 * The payment form is kept twice, as this String and as idFormaPagamento, and nothing keeps
	 * the two in agreement.
	 */
	private String formaPagamento;
	
	private String cartao;
	
	private String bandeiraCartao;
	
	private String titularCartao;
	
	private String autorizacao;
	
	private String telefone;
	
	private String email;
	
	private String endereco;
	
	/**
	 * nsu and nsuHost are never set by a constructor and stay null unless their setters are
	 * called.
	 */
	private String nsu;
	
	private String nsuHost;
	
	private Integer numParcelas;
	
	private Integer idFormaPagamento;
	
	private String localizador;
	
	private String numeroFidelidade;
	
	private BigDecimal porcentagem;
	
	private Long pricingId;
	
	/**
	 * Primitive flag that defaults to false. It is not linked to seguroOpcional, so either can be
	 * set without the other.
	 */
	private boolean seguro;
	
	private SeguroOpcional seguroOpcional;
	
	/**
	 * Not derived from desconto or porcentagem; the caller supplies this figure as is.
	 */
	private BigDecimal valorTotalPagoCestaCompra;
	
	/**
	 * Holds a reference, so edits made through the DescontoBilhete's own setters after setDesconto
	 * are visible here too.
	 */
	private DescontoBilhete desconto;
	
	private Long clienteId;

	/**
	 * Leaves every object field null and seguro false; the body is then filled entirely through
	 * setters.
	 */
	public RequestBodyConfirmarVenda() {
	}

	/**
	 * Nine String parameters run in a row from autorizacao to formaPagamento, so swapped String
	 * arguments compile and are stored unnoticed. This constructor leaves documento2Passageiro,
	 * tipoDocumento2Passageiro, telefone, endereco, nsu, nsuHost, numeroFidelidade, seguro,
	 * seguroOpcional, desconto and clienteId unset.
	 */
	public RequestBodyConfirmarVenda(String autorizacao, String bandeiraCartao, String cartao, String titularCartao,
			String nomePassageiro, String documentoPassageiro, String tipoDocumentoPassageiro, String email,
			String formaPagamento, Integer idFormaPagamento, String localizador, Integer numParcelas,
			BigDecimal porcentagem, Long pricingId, String transacao, BigDecimal valorTotalPagoCestaCompra) {
		this.autorizacao = autorizacao;
		this.bandeiraCartao = bandeiraCartao;
		this.cartao = cartao;
		this.titularCartao = titularCartao;
		this.nomePassageiro = nomePassageiro;
		this.documentoPassageiro = documentoPassageiro;
		this.tipoDocumentoPassageiro = tipoDocumentoPassageiro;
		this.email = email;
		this.formaPagamento = formaPagamento;
		// idFormaPagamento and numParcelas are Integer, so either may arrive null; no default is
		// applied.
		this.idFormaPagamento = idFormaPagamento;
		this.localizador = localizador;
		this.numParcelas = numParcelas;
		this.porcentagem = porcentagem;
		this.pricingId = pricingId;
		this.transacao = transacao;
		this.valorTotalPagoCestaCompra = valorTotalPagoCestaCompra;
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

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getTitularCartao() {
		return titularCartao;
	}

	public void setTitularCartao(String titularCartao) {
		this.titularCartao = titularCartao;
	}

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

	public String getTipoDocumentoPassageiro() {
		return tipoDocumentoPassageiro;
	}

	public void setTipoDocumentoPassageiro(String tipoDocumentoPassageiro) {
		this.tipoDocumentoPassageiro = tipoDocumentoPassageiro;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public Integer getIdFormaPagamento() {
		return idFormaPagamento;
	}

	public void setIdFormaPagamento(Integer idFormaPagamento) {
		this.idFormaPagamento = idFormaPagamento;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public Integer getNumParcelas() {
		return numParcelas;
	}

	public void setNumParcelas(Integer numParcelas) {
		this.numParcelas = numParcelas;
	}

	public BigDecimal getPorcentagem() {
		return porcentagem;
	}

	public void setPorcentagem(BigDecimal porcentagem) {
		this.porcentagem = porcentagem;
	}

	public Long getPricingId() {
		return pricingId;
	}

	public void setPricingId(Long pricingId) {
		this.pricingId = pricingId;
	}

	public String getTransacao() {
		return transacao;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	public BigDecimal getValorTotalPagoCestaCompra() {
		return valorTotalPagoCestaCompra;
	}

	public void setValorTotalPagoCestaCompra(BigDecimal valorTotalPagoCestaCompra) {
		this.valorTotalPagoCestaCompra = valorTotalPagoCestaCompra;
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

	public String getNumeroFidelidade() {
		return numeroFidelidade;
	}

	public void setNumeroFidelidade(String numeroFidelidade) {
		this.numeroFidelidade = numeroFidelidade;
	}

	public boolean isSeguro() {
		return seguro;
	}

	public void setSeguro(boolean seguro) {
		this.seguro = seguro;
	}

	public SeguroOpcional getSeguroOpcional() {
		return seguroOpcional;
	}

	public void setSeguroOpcional(SeguroOpcional seguroOpcional) {
		this.seguroOpcional = seguroOpcional;
	}

	public String getDocumento2Passageiro() {
		return documento2Passageiro;
	}

	public void setDocumento2Passageiro(String documento2Passageiro) {
		this.documento2Passageiro = documento2Passageiro;
	}

	public String getTipoDocumento2Passageiro() {
		return tipoDocumento2Passageiro;
	}

	public void setTipoDocumento2Passageiro(String tipoDocumento2Passageiro) {
		this.tipoDocumento2Passageiro = tipoDocumento2Passageiro;
	}

	public DescontoBilhete getDesconto() {
		return desconto;
	}

	public void setDesconto(DescontoBilhete desconto) {
		this.desconto = desconto;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public Long getClienteId() {
		return clienteId;
	}

	/**
	 * clienteId is filled only through this setter, never by a constructor.
	 */
	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}
	
	
}
