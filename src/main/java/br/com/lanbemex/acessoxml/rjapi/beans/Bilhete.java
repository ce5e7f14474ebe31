/*
 * Mutable holder for one record's seat, service, travel, stop, passenger, payment and cancellation
 * values. Each value has a plain getter and setter with no validation or conversion. Origin and
 * destination are kept as Parada objects, and the DaBpe reference is stored as given. Only the
 * passenger name and document getters add logic: each falls back to the separate nome or documento
 * field when its own field is null. Either pair of setters can therefore supply those values, and
 * readers get the same result whichever pair was filled.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

import br.com.lanbemex.acessoxml.bean.DaBpe;

public class Bilhete {

	/**
	 * Seat kept as text, like most fields here; this class checks no format.
	 */
	private String poltrona;
	
	private String servico;
	
	/**
	 * The travel date stays a String and nothing here parses it, so its format is whatever the
	 * setter received.
	 */
	private String dataViagem;
	
	private String descClasse;
	
	/**
	 * Start and end stops are null until set, and the getters return the same Parada instance that
	 * was stored.
	 */
	private Parada origem;
	
	private Parada destino;
	
	private String transacao;
	
	private String localizador;
	
	/**
	 * Preferred source for getNomePassageiro; when it is null, the getter returns nome instead.
	 */
	private String nomePassageiro;

	/**
	 * Preferred source for getDocumentoPassageiro; when it is null, the getter returns documento
	 * instead.
	 */
	private String documentoPassageiro;

	private String desctelefono;
	
	private String taxaEmbarqueW2i;
	
	private String numeroBilhete;
	
	/**
	 * The DaBpe reference is stored and returned as is; this class neither inspects nor replaces
	 * it.
	 */
	private DaBpe bpe;
	
	/**
	 * Boxed, so an unset payment form id reads as null rather than 0.
	 */
	private Integer idFormaPagamento;
	
	private String numerocartao;
	
	private String nsu;
	
	private String numeroAutorizacao;
	
	private String descFormaPagamento;
	
	/**
	 * Held as a String rather than a boolean, so any test of this value is a text comparison made
	 * by callers.
	 */
	private String cancelado;
	
	private String status;
	
	private String autorizacao;
	
	private String motivoCancelamento;

	/**
	 * Boxed Long that is null until setIdtransacao runs; it is kept apart from the String
	 * transacao field, and neither is derived from the other.
	 */
	private Long idtransacao;

	/**
	 * Fallback name that getNomePassageiro returns whenever nomePassageiro is null; getNome also
	 * reads it directly.
	 */
	private String nome;

	/**
	 * Fallback document that getDocumentoPassageiro returns only when documentoPassageiro is null.
	 */
	private String documento;

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getDescClasse() {
		return descClasse;
	}

	public void setDescClasse(String descClasse) {
		this.descClasse = descClasse;
	}

	public String getTransacao() {
		return transacao;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getNomePassageiro() {
		// With nomePassageiro null and nome set, this returns the nome value. If both are set,
		// nomePassageiro wins, and if both are null, the result is null.
		return nomePassageiro != null ? nomePassageiro : nome;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getDocumentoPassageiro() {
		// Same rule as getNomePassageiro: a non-null documentoPassageiro wins, otherwise documento
		// is returned, which may itself be null.
		return documentoPassageiro != null ? documentoPassageiro : documento;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	public String getDesctelefono() {
		return desctelefono;
	}

	public void setDesctelefono(String desctelefono) {
		this.desctelefono = desctelefono;
	}

	public String getTaxaEmbarqueW2i() {
		return taxaEmbarqueW2i;
	}

	public void setTaxaEmbarqueW2i(String taxaEmbarqueW2i) {
		this.taxaEmbarqueW2i = taxaEmbarqueW2i;
	}

	public String getNumeroBilhete() {
		return numeroBilhete;
	}

	public void setNumeroBilhete(String numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}

	public DaBpe getBpe() {
		return bpe;
	}

	public void setBpe(DaBpe bpe) {
		this.bpe = bpe;
	}

	public Integer getIdFormaPagamento() {
		return idFormaPagamento;
	}

	public void setIdFormaPagamento(Integer idFormaPagamento) {
		this.idFormaPagamento = idFormaPagamento;
	}

	public String getNumerocartao() {
		return numerocartao;
	}

	public void setNumerocartao(String numerocartao) {
		this.numerocartao = numerocartao;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}

	public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}

	public String getDescFormaPagamento() {
		return descFormaPagamento;
	}

	public void setDescFormaPagamento(String descFormaPagamento) {
		this.descFormaPagamento = descFormaPagamento;
	}

	public String getCancelado() {
		return cancelado;
	}

	public void setCancelado(String cancelado) {
		this.cancelado = cancelado;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public String getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(String motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}

	public Long getIdtransacao() {
		return idtransacao;
	}

	public void setIdtransacao(Long idtransacao) {
		this.idtransacao = idtransacao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

}
