/*
 * Collects the data of one payment as a mutable bean: amounts as BigDecimal, several Integer and
 * Boolean fields, customer and ticket lists, and identifiers and result objects, all read and
 * written through plain getters and setters. No method checks or combines fields, except a few
 * getters that give a default in place of null. The two BigDecimal amounts vlrTaxaConveniencia and
 * vlrJuros come back as zero, mobile comes back as 0, hashId comes back as an empty string, and
 * getPagamentoOperadora falls back to bandeira. Nothing is synchronized, so writes from several
 * threads to one instance are not coordinated.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.fidelidade.rjintegra.Pagamento;
import br.com.lanbemex.vendaweb.entidades.ParametrosPagamento;

import com.adyen.recurring.RecurringDetail;
import com.lyra.vads.ws.v5.CreatePaymentResponse.CreatePaymentResult;

import java.math.BigDecimal;
import java.util.List;

/**
 * There is only the implicit no-argument constructor, so every field starts null until its setter
 * runs; compraLogin is the exception and starts false.
 */
public class ConfirmacaoDePagamento {
	private String hashId;
	private BigDecimal vlrTotalTransacao;
	private BigDecimal vlrTotalPontosTransacao;
	/**
	 * Left null until set. getVlrTaxaConveniencia reports null as BigDecimal.ZERO, but
	 * vlrTotalTransacao and vlrTotalPontosTransacao have no such default, so their getters can
	 * return null.
	 */
	private BigDecimal vlrTaxaConveniencia;
	private BigDecimal vlrJuros;
	/**
	 * A boxed Boolean, like idoso, so the unset state is null. Auto-unboxing it in an if or with !
	 * throws NullPointerException, unlike the primitive compraLogin, which defaults to false.
	 */
	private Boolean seguro;
	private String bandeira;
	private Integer parcelas;
	private String cartao;
	private String nome;
	private String telefone;
	private String celular;
	private String cep;
	private Integer mes;
	private Integer ano;
	private String cvv;
	private String cepCobranca;
	/**
	 * The setters store the list reference as given and the getters return that same reference, so
	 * a change made through either side is seen by the other. A list that was never set reads as
	 * null, not as an empty list.
	 */
	private List<Passagem> lsPassagemIda;
	private List<Passagem> lsPassagemVolta;
	private Cliente cliente;
	private String ip;
	private String emailComprador;
	private String documentoComprador;
	private String token;

	private String statusOperacao;
	private String pagamentoEmpresaSigla;
	private String pagamentoAutorizacao;
	private String pagamentoCartao;
	private String pagamentoOperadora;

	private String orderKey;
	private String merchantKey = null;
	private String gateway = null;
	private String sitefNsu = null;
	private String sitefNsuHost = null;
	private Boolean idoso;
	private String headerUserAgent;
	private String headerAccept;
	
	private Integer pontuacao;
	
	private String sessionId;
	private String cieloTid;
	private ParametrosPagamento parametroPagamento;
	private String paypalToken;
	private String evtaviaPost;
	private String evtaviaMerchantId;
	private String evtaviaSessionId;
	private Integer qtdTentativas;
	private String welvaLorSessionId;
	private String welvaLorResultadoQuestionario;
	private Integer mobile;
	private String adyenFingerPrint;
	private String adyenEncryptedData;
	/**
	 * The imported RecurringDetail and CreatePaymentResult objects are held exactly as received;
	 * this bean neither copies nor inspects them.
	 */
	private RecurringDetail detail;
	private boolean compraLogin;
	private String pagamentoDataHora;
	private String idkonduto;
	private String adyenMerchantReference;
	private CreatePaymentResult resultPayzen3ds;
	private String JSESSIONID;
	private String tokenMercadoPago;
	
	private Pagamento pagamento;

	
	
	
	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public Integer getPontuacao() {
		return pontuacao;
	}

	public void setPontuacao(Integer pontuacao) {
		this.pontuacao = pontuacao;
	}

	public String getHeaderUserAgent() {
		return headerUserAgent;
	}

	public void setHeaderUserAgent(String headerUserAgent) {
		this.headerUserAgent = headerUserAgent;
	}

	public String getHeaderAccept() {
		return headerAccept;
	}

	public void setHeaderAccept(String headerAccept) {
		this.headerAccept = headerAccept;
	}

	public Boolean getIdoso() {
		return idoso;
	}

	public void setIdoso(Boolean idoso) {
		this.idoso = idoso;
	}

	public String getTokenMercadoPago() {
		return tokenMercadoPago;
	}

	public void setTokenMercadoPago(String tokenMercadoPago) {
		this.tokenMercadoPago = tokenMercadoPago;
	}

	public String getAdyenMerchantReference() {
		return adyenMerchantReference;
	}

	public void setAdyenMerchantReference(String adyenMerchantReference) {
		this.adyenMerchantReference = adyenMerchantReference;
	}

	public String getPagamentoAutorizacao() {
		return pagamentoAutorizacao;
	}

	public void setPagamentoAutorizacao(String pagamentoAutorizacao) {
		this.pagamentoAutorizacao = pagamentoAutorizacao;
	}

	public String getPagamentoCartao() {
		return pagamentoCartao;
	}

	public void setPagamentoCartao(String pagamentoCartao) {
		this.pagamentoCartao = pagamentoCartao;
	}

	/**
	 * Falls back to getBandeira() while no operator value is set. For example, with
	 * pagamentoOperadora null and bandeira "X" it returns "X". Once a non-null value is set, that
	 * value wins and bandeira is ignored; setting null again restores the fallback.
	 */
	public String getPagamentoOperadora() {
		return pagamentoOperadora == null ? this.getBandeira() : pagamentoOperadora;
	}

	public void setPagamentoOperadora(String pagamentoOperadora) {
		this.pagamentoOperadora = pagamentoOperadora;
	}

	public String getOrderKey() {
		return orderKey;
	}

	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	public String getMerchantKey() {
		return merchantKey;
	}

	public void setMerchantKey(String merchantKey) {
		this.merchantKey = merchantKey;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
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

	public BigDecimal getVlrTotalTransacao() {
		return vlrTotalTransacao;
	}

	public void setVlrTotalTransacao(BigDecimal vlrTotalTransacao) {
		this.vlrTotalTransacao = vlrTotalTransacao;
	}

	public Boolean getSeguro() {
		return seguro;
	}

	public void setSeguro(Boolean seguro) {
		this.seguro = seguro;
	}

	public String getBandeira() {
		return bandeira;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public List<Passagem> getLsPassagemIda() {
		return lsPassagemIda;
	}

	public void setLsPassagemIda(List<Passagem> lsPassagemIda) {
		this.lsPassagemIda = lsPassagemIda;
	}

	public List<Passagem> getLsPassagemVolta() {
		return lsPassagemVolta;
	}

	public void setLsPassagemVolta(List<Passagem> lsPassagemVolta) {
		this.lsPassagemVolta = lsPassagemVolta;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getStatusOperacao() {
		return statusOperacao;
	}

	public void setStatusOperacao(String statusOperacao) {
		this.statusOperacao = statusOperacao;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPagamentoEmpresaSigla() {
		return pagamentoEmpresaSigla;
	}

	public void setPagamentoEmpresaSigla(String pagamentoEmpresaSigla) {
		this.pagamentoEmpresaSigla = pagamentoEmpresaSigla;
	}

	public String getCieloTid() {
		return cieloTid;
	}

	public void setCieloTid(String cieloTid) {
		this.cieloTid = cieloTid;
	}

	public ParametrosPagamento getParametroPagamento() {
		return parametroPagamento;
	}

	public void setParametroPagamento(ParametrosPagamento parametroPagamento) {
		this.parametroPagamento = parametroPagamento;
	}

	/**
	 * Maps null to BigDecimal.ZERO so the amount can be added to others directly. With the field
	 * unset, new BigDecimal("100.00").add(getVlrTaxaConveniencia()) yields 100.00 instead of
	 * throwing. ZERO has scale 0, so the sum keeps the other operand's scale of 2.
	 */
	public BigDecimal getVlrTaxaConveniencia() {
		if (vlrTaxaConveniencia == null)
			return BigDecimal.ZERO;
		return vlrTaxaConveniencia;
	}

	public void setVlrTaxaConveniencia(BigDecimal vlrTaxaConveniencia) {
		this.vlrTaxaConveniencia = vlrTaxaConveniencia;
	}

	public String getPaypalToken() {
		return paypalToken;
	}

	public void setPaypalToken(String paypalToken) {
		this.paypalToken = paypalToken;
	}

	public String getEmailComprador() {
		return emailComprador;
	}

	public void setEmailComprador(String emailComprador) {
		this.emailComprador = emailComprador;
	}

	public String getDocumentoComprador() {
		return documentoComprador;
	}

	public void setDocumentoComprador(String documentoComprador) {
		this.documentoComprador = documentoComprador;
	}

	public String getEvtaviaPost() {
		return evtaviaPost;
	}

	public void setEvtaviaPost(String evtaviaPost) {
		this.evtaviaPost = evtaviaPost;
	}

	public String getEvtaviaMerchantId() {
		return evtaviaMerchantId;
	}

	public void setEvtaviaMerchantId(String evtaviaMerchantId) {
		this.evtaviaMerchantId = evtaviaMerchantId;
	}

	public String getEvtaviaSessionId() {
		return evtaviaSessionId;
	}

	public void setEvtaviaSessionId(String evtaviaSessionId) {
		this.evtaviaSessionId = evtaviaSessionId;
	}

	public Integer getQtdTentativas() {
		return qtdTentativas;
	}

	public void setQtdTentativas(Integer qtdTentativas) {
		this.qtdTentativas = qtdTentativas;
	}

	public String getWelvaLorResultadoQuestionario() {
		return welvaLorResultadoQuestionario;
	}

	public void setWelvaLorResultadoQuestionario(String welvaLorResultadoQuestionario) {
		this.welvaLorResultadoQuestionario = welvaLorResultadoQuestionario;
	}

	public String getWelvaLorSessionId() {
		return welvaLorSessionId;
	}

	public void setWelvaLorSessionId(String welvaLorSessionId) {
		this.welvaLorSessionId = welvaLorSessionId;
	}

	/**
	 * Returns 0 for an unset value, so callers can unbox the result without a null check. A bean
	 * never given a value and one set to 0 read the same.
	 */
	public Integer getMobile() {
		if (mobile == null)
			return 0;
		else
			return mobile;
	}

	public void setMobile(Integer mobile) {
		this.mobile = mobile;
	}

	/**
	 * Turns null into an empty string, so callers can concatenate or compare the result without a
	 * null check. A hash that was never set cannot be told apart from one set to an empty string.
	 */
	public String getHashId() {
		if (hashId == null)
			return "";
		return hashId;
	}

	public void setHashId(String hashId) {
		this.hashId = hashId;
	}

	public String getAdyenFingerPrint() {
		return adyenFingerPrint;
	}

	public void setAdyenFingerPrint(String adyenFingerPrint) {
		this.adyenFingerPrint = adyenFingerPrint;
	}

	public String getAdyenEncryptedData() {
		return adyenEncryptedData;
	}

	public void setAdyenEncryptedData(String adyenEncryptedData) {
		this.adyenEncryptedData = adyenEncryptedData;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public RecurringDetail getDetail() {
		return detail;
	}

	public void setDetail(RecurringDetail detail) {
		this.detail = detail;
	}

	public boolean isCompraLogin() {
		return compraLogin;
	}

	public void setCompraLogin(boolean compraLogin) {
		this.compraLogin = compraLogin;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getPagamentoDataHora() {
		return pagamentoDataHora;
	}

	public void setPagamentoDataHora(String pagamentoDataHora) {
		this.pagamentoDataHora = pagamentoDataHora;
	}

	public String getIdkonduto() {
		return idkonduto;
	}

	public void setIdkonduto(String idkonduto) {
		this.idkonduto = idkonduto;
	}

	/**
	 * Same null-to-zero rule as getVlrTaxaConveniencia, so vlrJuros can be summed even when it was
	 * never set. A stored null and a stored zero look the same to readers.
	 */
	public BigDecimal getVlrJuros() {
		if (vlrJuros == null)
			return BigDecimal.ZERO;
		return vlrJuros;
	}

	public void setVlrJuros(BigDecimal vlrJuros) {
		this.vlrJuros = vlrJuros;
	}

	public String getCepCobranca() {
		return cepCobranca;
	}

	public void setCepCobranca(String cepCobranca) {
		this.cepCobranca = cepCobranca;
	}

	public CreatePaymentResult getResultPayzen3ds() {
		return resultPayzen3ds;
	}

	public void setResultPayzen3ds(CreatePaymentResult resultPayzen3ds) {
		this.resultPayzen3ds = resultPayzen3ds;
	}

	public String getJSESSIONID() {
		return JSESSIONID;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field. If the parameter were renamed to JSESSIONID, the line would
	 * assign the parameter to itself and leave the field unchanged.
	 */
	public void setJSESSIONID(String jSESSIONID) {
		JSESSIONID = jSESSIONID;
	}

	public BigDecimal getVlrTotalPontosTransacao() {
		return vlrTotalPontosTransacao;
	}

	public void setVlrTotalPontosTransacao(BigDecimal vlrTotalPontosTransacao) {
		this.vlrTotalPontosTransacao = vlrTotalPontosTransacao;
	}

}
