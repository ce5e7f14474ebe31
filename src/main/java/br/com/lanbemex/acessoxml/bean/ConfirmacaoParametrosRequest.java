/*
 * Mutable parameter object that is filled field by field and then read. It holds the passenger's
 * details as free strings, numeric ids for the boarding place, company and payment form, a second
 * passenger document, an optional coupon and pricing price, payment-type flags and gateway
 * references. No method validates fields or links them to each other; each getter returns exactly
 * what its setter stored.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;

/**
 * Passenger and payment data of a sale confirmation, passed to the drivers' confirma methods.
 */
public class ConfirmacaoParametrosRequest {

	private String cliente;
	private String emailCliente;
	private String descTelefone;
	private String dataNascimento;
	private String estadoCivil;
	private String nacionalidade;
	private String sexo;
	private String localEmbarque;
	/**
	 * localEmbarqueId and empresaId are boxed Integers, so null means not given, which differs
	 * from 0.
	 */
	private Integer localEmbarqueId;
	private Integer empresaId;
	private String tipoDocumentoPassageiro2;
	private String documentoPassageiro2;
	/**
	 * A primitive, so it is false when never set and has no null state.
	 */
	private boolean gerarNumeroDaSorte;
	/**
	 * Null unless a coupon was set, so read it with a null check.
	 */
	private CupomDesconto cupomDesconto;
	/**
	 * A BigDecimal keeps the price exact; it is null when no pricing price was set.
	 */
	private BigDecimal precioPricing;
	/**
	 * Stored as given; nothing here derives it from the other fields.
	 */
	private String hashTransacaoApi;
	/**
	 * Both payment flags start as Boolean.FALSE, so a reader sees false rather than null when no
	 * setter ran. A setter can still store null, and unboxing that value throws
	 * NullPointerException.
	 */
	private Boolean isPagamentoPix = Boolean.FALSE;
	private Boolean isPagamentoCashback = Boolean.FALSE;
	/**
	 * Null unless set; a BigDecimal, so sums over several seats stay exact.
	 */
	private BigDecimal valorCashbackRateado;
	private Integer idFormaPagamento;
	/**
	 * The three gateway strings are stored independently; nothing checks that they belong to the
	 * same transaction.
	 */
	private String gatewayProvider;
	private String gatewayCorrelationId;
	private String gatewayTransacao;

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getEmailCliente() {
		return emailCliente;
	}

	public void setEmailCliente(String emailCliente) {
		this.emailCliente = emailCliente;
	}

	public String getDescTelefone() {
		return descTelefone;
	}

	public void setDescTelefone(String descTelefone) {
		this.descTelefone = descTelefone;
	}

	public String getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(String dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public String getNacionalidade() {
		return nacionalidade;
	}

	public void setNacionalidade(String nacionalidade) {
		this.nacionalidade = nacionalidade;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getLocalEmbarque() {
		return localEmbarque;
	}

	public void setLocalEmbarque(String localEmbarque) {
		this.localEmbarque = localEmbarque;
	}

	public Integer getLocalEmbarqueId() {
		return localEmbarqueId;
	}

	public void setLocalEmbarqueId(Integer localEmbarqueId) {
		this.localEmbarqueId = localEmbarqueId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getTipoDocumentoPassageiro2() {
		return tipoDocumentoPassageiro2;
	}

	public void setTipoDocumentoPassageiro2(String tipoDocumentoPassageiro2) {
		this.tipoDocumentoPassageiro2 = tipoDocumentoPassageiro2;
	}

	public String getDocumentoPassageiro2() {
		return documentoPassageiro2;
	}

	public void setDocumentoPassageiro2(String documentoPassageiro2) {
		this.documentoPassageiro2 = documentoPassageiro2;
	}

	public boolean isGerarNumeroDaSorte() {
		return gerarNumeroDaSorte;
	}

	public void setGerarNumeroDaSorte(boolean gerarNumeroDaSorte) {
		this.gerarNumeroDaSorte = gerarNumeroDaSorte;
	}

	public CupomDesconto getCupomDesconto() {
		return cupomDesconto;
	}

	public void setCupomDesconto(CupomDesconto cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}

	public BigDecimal getPrecioPricing() {
		return precioPricing;
	}

	public void setPrecioPricing(BigDecimal precioPricing) {
		this.precioPricing = precioPricing;
	}

	public String getHashTransacaoApi() {
		return hashTransacaoApi;
	}

	public void setHashTransacaoApi(String hashTransacaoApi) {
		this.hashTransacaoApi = hashTransacaoApi;
	}

	/**
	 * Because the getter is named getIsPagamentoPix and returns Boolean, bean introspection sees a
	 * property called isPagamentoPix, not pagamentoPix.
	 */
	public Boolean getIsPagamentoPix() {
		return isPagamentoPix;
	}

	public void setIsPagamentoPix(Boolean isPagamentoPix) {
		this.isPagamentoPix = isPagamentoPix;
	}

	public Boolean getIsPagamentoCashback() {
		return isPagamentoCashback;
	}

	public void setIsPagamentoCashback(Boolean isPagamentoCashback) {
		this.isPagamentoCashback = isPagamentoCashback;
	}

	public BigDecimal getValorCashbackRateado() {
		return valorCashbackRateado;
	}

	public void setValorCashbackRateado(BigDecimal valorCashbackRateado) {
		this.valorCashbackRateado = valorCashbackRateado;
	}

	public Integer getIdFormaPagamento() {
		return idFormaPagamento;
	}

	public void setIdFormaPagamento(Integer idFormaPagamento) {
		this.idFormaPagamento = idFormaPagamento;
	}

	public String getGatewayProvider() {
		return gatewayProvider;
	}

	public void setGatewayProvider(String gatewayProvider) {
		this.gatewayProvider = gatewayProvider;
	}

	public String getGatewayCorrelationId() {
		return gatewayCorrelationId;
	}

	public void setGatewayCorrelationId(String gatewayCorrelationId) {
		this.gatewayCorrelationId = gatewayCorrelationId;
	}

	public String getGatewayTransacao() {
		return gatewayTransacao;
	}

	public void setGatewayTransacao(String gatewayTransacao) {
		this.gatewayTransacao = gatewayTransacao;
	}
}
