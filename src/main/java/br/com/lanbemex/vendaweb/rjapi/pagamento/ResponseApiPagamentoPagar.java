/*
 * A plain data holder for the outcome of a payment call, with no logic of its own. Each accessor
 * stores or returns its field reference unchanged and does no checks. Fields from several payment
 * routes sit side by side: an Adyen PaymentResult, a PagSeguro transaction code, and SiTef and
 * generic NSU pairs. Nothing ties these fields together, so a caller fills only the ones its route
 * produces and the rest stay null. Extra provider data goes in extra, typed by an empty interface.
 * ResponseApiVendaBroker carries an instance of this class as its comprovante.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import com.adyen.payment.PaymentResult;

public class ResponseApiPagamentoPagar {

	private String provider;
	private String bandeira;
	private String cartao;
	private String pagamentoOperadora;
	private String pagamentoAutorizacao;
	private String pagamentoDataHora;
	private String tipoPagamento;
	private String statusOperacao;
	private String reference;
	/**
	 * A boxed Integer, so it stays null when no score was set; unboxing it without a check would
	 * throw.
	 */
	private Integer pontuacao;
	private String pagseguroTransactionCode;
	private String adyenFundingSource;
	/**
	 * Holds the Adyen library's own result object rather than copied strings, so this class
	 * depends on that library type.
	 */
	private PaymentResult resultAdyen3ds;
	private String merchantOrderId;
	private String tid;
	private String paymentId;

	/**
	 * Package-private, unlike every other field, so code in this package can read or replace it
	 * without the accessors.
	 */
	ResponseApiPagamentoPagarDadosExtras extra;
	/**
	 * Separate from bandeira, and nothing here copies one into the other.
	 */
	private String bandeiraCartao;
	private String numAutorizacao;
	/**
	 * The nsu/nsuHost pair is independent of the sitefNsu/sitefNsuHost pair, and setting one pair
	 * leaves the other untouched.
	 */
	private String nsuHost;
	private String nsu;
	private String sitefNsu;
	private String sitefNsuHost;
	
	public String getProvider() {
		return provider;
	}
	
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	public String getBandeira() {
		return bandeira;
	}
	
	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}
	
	public String getCartao() {
		return cartao;
	}
	
	public void setCartao(String cartao) {
		this.cartao = cartao;
	}
	
	public String getPagamentoOperadora() {
		return pagamentoOperadora;
	}
	
	public void setPagamentoOperadora(String pagamentoOperadora) {
		this.pagamentoOperadora = pagamentoOperadora;
	}
	
	public String getPagamentoAutorizacao() {
		return pagamentoAutorizacao;
	}
	
	public void setPagamentoAutorizacao(String pagamentoAutorizacao) {
		this.pagamentoAutorizacao = pagamentoAutorizacao;
	}
	
	public String getPagamentoDataHora() {
		return pagamentoDataHora;
	}
	
	public void setPagamentoDataHora(String pagamentoDataHora) {
		this.pagamentoDataHora = pagamentoDataHora;
	}

	public String getSitefNsu() {
		return sitefNsu;
	}

	public void setSitefNsu(String sitefNsu) {
		this.sitefNsu = sitefNsu;
	}

	public String getSitefNsuHost() {
		return sitefNsuHost;
	}

	public void setSitefNsuHost(String sitefNsuHost) {
		this.sitefNsuHost = sitefNsuHost;
	}

	public String getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	public String getStatusOperacao() {
		return statusOperacao;
	}

	public void setStatusOperacao(String statusOperacao) {
		this.statusOperacao = statusOperacao;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public Integer getPontuacao() {
		return pontuacao;
	}

	public void setPontuacao(Integer pontuacao) {
		this.pontuacao = pontuacao;
	}

	public String getPagseguroTransactionCode() {
		return pagseguroTransactionCode;
	}

	public void setPagseguroTransactionCode(String pagseguroTransactionCode) {
		this.pagseguroTransactionCode = pagseguroTransactionCode;
	}

	public String getAdyenFundingSource() {
		return adyenFundingSource;
	}

	public void setAdyenFundingSource(String adyenFundingSource) {
		this.adyenFundingSource = adyenFundingSource;
	}

	public PaymentResult getResultAdyen3ds() {
		return resultAdyen3ds;
	}

	public void setResultAdyen3ds(PaymentResult resultAdyen3ds) {
		this.resultAdyen3ds = resultAdyen3ds;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	/**
	 * The interface declares no members, so callers must cast to a concrete type such as
	 * ResponseApiPagamentoPagarDadosExtrasSitef to read any data.
	 */
	public ResponseApiPagamentoPagarDadosExtras getExtra() {
		return extra;
	}

	public void setExtra(ResponseApiPagamentoPagarDadosExtras extra) {
		this.extra = extra;
	}

	public String getBandeiraCartao() {
		return bandeiraCartao;
	}

	public void setBandeiraCartao(String bandeiraCartao) {
		this.bandeiraCartao = bandeiraCartao;
	}

	public String getNumAutorizacao() {
		return numAutorizacao;
	}

	public void setNumAutorizacao(String numAutorizacao) {
		this.numAutorizacao = numAutorizacao;
	}

	public String getNsuHost() {
		return nsuHost;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

}
