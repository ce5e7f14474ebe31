/*
 * Holds the state of one payment confirmation as it moves through checkout: card and buyer data,
 * the outbound and return ticket lists, fee and discount values, per-gateway identifiers and the
 * operation status, nearly all exposed through plain getters and setters. A few accessors derive
 * values instead of returning a field: getValorFinalCompra adds the rounded transaction total,
 * convenience fee and extra events; getPaymentId picks the identifier that matches formaPagamento;
 * and the company getters read the first selected trip. The is* predicates classify formaPagamento
 * against FormaPagoBandeira codes and statusOperacao against StatusOperacao constants.
 * isPagamentoPixOuNupay also writes: on a match it overwrites bandeira, which
 * getPagamentoOperadora falls back to, so the order of calls changes what those return. Several
 * getters turn null into 0, false or an empty string, while the rest return fields exactly as
 * stored.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.cybersource.ReplyMessage;
import br.com.lanbemex.fidelidade.rjintegra.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.PagamentoEvtavia;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.entidades.cielo.ExternalAuthentication;
import br.com.lanbemex.vendaweb.pagamento.FormaPagamento;
import br.com.lanbemex.vendaweb.pagamento.FormaPagoBandeira;
import br.com.lanbemex.vendaweb.rjapi.pagamento.DadosPagamentoIzipayPix;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PixQrCode;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventosExtra;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.ws.app.bean.DadosApp;

import com.adyen.payment.PaymentResult;
import com.adyen.recurring.RecurringDetail;
import com.lyra.vads.ws.v5.CreatePaymentResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Nothing in the class is synchronized and every field can be replaced through a public setter, so
 * an instance carries no protection against being changed by several threads at once.
 */
public class ConfirmacaoDePagamento {
	
	/**
	 * One static logger is shared by all instances; only setVlrTotalTransacao and
	 * setVlrTaxaConveniencia write to it.
	 */
	private static Logger log = Logger.getLogger(ConfirmacaoDePagamento.class);
	
	/**
	 * Stored as given, but getHashId reports a null value as an empty string, so callers of the
	 * getter never see null.
	 */
	private String hashId;
	
	/**
	 * Must be set before getValorFinalCompra runs, because that method unboxes it directly and a
	 * null here ends in a NullPointerException; every change is logged with its old and new value.
	 */
	private Double vlrTotalTransacao;
	/**
	 * May stay null: getValorFinalCompra then adds zero for it and getVlrTaxaConveniencia reports
	 * 0.
	 */
	private Double vlrTaxaConveniencia;
	
	/**
	 * A null value is reported as 0 by getVlrJuros.
	 */
	private Double vlrJuros;
	/**
	 * Starts as false rather than null, so getSeguro returns a non-null value until a caller sets
	 * null explicitly.
	 */
	private Boolean seguro = false;
	/**
	 * Read by getPagamentoOperadora when pagamentoOperadora is null, and overwritten with the
	 * upper-cased formaPagamento whenever isPagamentoPixOuNupay finds a match.
	 */
	private String bandeira;
	private Integer parcelas;
	private String cartao;
	private String parentescoCartao;
	private String titularCartao;
	private String telefone;
	private String celular;
	private String cep;
	private Integer mes;
	private Integer ano;
	private String cvv;
	private String cepCobranca;
	
	/**
	 * Read by getFirstViagemSelecionada, which needs this list to be non-null even when only
	 * return tickets exist, because it calls isEmpty on it first.
	 */
	private List<Passagem> lsPassagemIda;
	/**
	 * Only read by getFirstViagemSelecionada when the outbound list is empty; in that case it must
	 * hold at least one ticket.
	 */
	private List<Passagem> lsPassagemVolta;
	
	private Cliente cliente;
	private String ip;
	private String emailComprador;
	private String documentoComprador;
	
	private String token;
	
	/**
	 * Compared against StatusOperacao constants by the Pix/Nupay status predicates; a null value
	 * matches none of them, so each of those predicates returns false.
	 */
	private String statusOperacao;
	
	private String pagamentoEmpresaSigla;
	private String pagamentoAutorizacao;
	private String pagamentoCartao;
	/**
	 * A null value here makes getPagamentoOperadora return bandeira instead, so setting this field
	 * is what stops the fallback.
	 */
	private String pagamentoOperadora;
	private String orderKey;
	/**
	 * These three start explicitly at null, which is also the default for reference fields, so the
	 * initializers add no behaviour.
	 */
	private String merchantKey = null;
	private String gateway = null;
	private String sitefNsu = null;
	private String sitefNsuHost = null;
	private String sitefNit = null;
	private Boolean idoso;
	private String headerUserAgent;
	private String headerAccept;
	private Integer pontuacao;
	private DadosApp dadosApp;
	private ReplyMessage resultCyberSouce;

	private String gatewayDebito;

	private String IdExlusivo;

	/**
	 * Kept as a nullable Boolean, but getVisaCheckout reports null as false.
	 */
	private Boolean visaCheckout;

	private String visaCheckoutCallId;


	private RetornoAnaliseRisco risco;
	
	private List<Carrinho> lsCarrinhoConfirmadas;
	
	private String sessionId;
	
	private String tid;
	
	private PagamentoParametros parametroPagamento;
	
	private Operador operador;
	
	/**
	 * Starts as false, not null.
	 */
	private Boolean operadorLogado = false;

	private PagamentoEvtavia evtavia;
	
	private String paypalToken;
	
	private String evtaviaPost;
	
	private String evtaviaMerchantId;
	
	private String evtaviaSessionId;
	
	private Integer qtdTentativas;
	
	private String welvaLorSessionId;
	
	private String welvaLorResultadoQuestionario;
	
	/**
	 * Every new instance starts with Aplicacao.VENDAWEB until setTipoAplicacao replaces it.
	 */
	private Integer tipoAplicacao = Aplicacao.VENDAWEB;
	
	private String adyenFingerPrint;
	
	private String adyenEncryptedData;
	
	private String adyenFundingSource;
	
	private RecurringDetail detail;
	
	private AdyenPixQrCode adyenPixQrcode;
	
	/**
	 * Primitive flag, so it is false until set and can never be null.
	 */
	private boolean compraLogin;
	private String pagamentoDataHora;
	private String idkonduto;
	
	private String reference;

	private CreatePaymentResponse.CreatePaymentResult resultPayzen3ds;

	private String JSESSIONID;

	private PayzenPostBean payzenPostBean;
	
	private String tokenMercadoPago;
	
	private String cyberSourceFingerprint;
	
	private PaymentResult resultAdyen3ds;
	
	private String merchantOrderId;
	
	private String paymentId;
	
	/**
	 * Primitive flag read through isDebito and written through setDebito; starts false.
	 */
	private boolean isDebito = false;
	
	private boolean ocorreuErroDebito = false;
	
	/**
	 * Defaults to "CREDIT" and is independent of formaPagamento; nothing in this class keeps the
	 * two consistent when either changes.
	 */
	private String tipoPagamento = "CREDIT";
	
	private String urlDebito;
	
	private String urlRetornoDebito;
	
	private Integer idInvoiceCoinWise;
	
	private String cupom;
	
	private String tipoCriptomoeda;
	
	private String refundId;
	
	private String redeSessionId;
	
	/**
	 * Defaults to the enum constant name, "CREDITO". Every Pix/Nupay predicate and getPaymentId
	 * branch on this value, comparing it case-insensitively with FormaPagoBandeira codes.
	 */
	private String formaPagamento = FormaPagamento.CREDITO.name();
	
	/**
	 * Written by both setIsEcobonuz and setEcobonuz, which behave the same way.
	 */
	private boolean isEcobonuz;
	
	private Double percentualDescontoEcobonuz;
	
	private Double valorDescontoEcobonuz;
	
	private ExternalAuthentication externalAuthentication;
	
	private String paygoTransactionId;
	
	private String pagseguroTransactionCode;
	
	private String pagSeguroCardEncrypted;
	
	private String numeroDaSorte;
	
	private Bpe bpe;
	
    private Double descontoByFormaPagamento;
    
    private Boolean isPagamentoNupay = false;
    
    private String nupayPaymentId;
    
    private String nupayPaymentUrl;
    
    private String nupayReferenceId;
    
    private String nupayPixQrCode;
    
    private String nupayPixQrCodeContent;

    private Boolean isPagamentoPlexo = false;
   
    private String tokenPlexoCartao;
   
    private String transacaoPagamentoPlexo;
   
    private String statusCodePlexo;
    
    private Integer invoiceNumber;
    
    private Boolean isPagamentoPayu = false;
    
    private PixQrCode pixQrCode;
    
    private Integer timeoutPixQrCode;
    
    private String rjApiPagamentoReference;
    
    private String rjApiPagamentoCorrelationId;
    
    private String rjApFilaTemporariaNotificacaoStatus;
    
    private Double valorCashback;
    
    private Double valorSemCashback;
    
    private Boolean isPagamentoCashback = false; // Indica que o pagamento possui um valor de cashback
    
    private BigDecimal valorCashbackRateado;
    
    private BigDecimal valorCashbackRateadoCorrigido;
    
    /**
     * Starts as true, unlike the other Boolean flags here, which start as false.
     */
    private Boolean isPrimeiraPassagemCashback = true;
    
    private String cieloPaymentId;
    
    private String adyenReference;
    
    /**
     * An integer id kept apart from the formaPagamento string; no method here derives one from the
     * other.
     */
    private Integer idFormaPagamento;
    
    /**
     * Starts as false, not null.
     */
    private Boolean isFullPagamentoVendaBroker = false;
    
    /**
     * Set by the two-argument constructor; otherwise only through its setter.
     */
    private BigDecimal valorTotalCancelamento;

    private String codigoMobiPixPagamento;
    
    private String codigoMobiPixCancelamento;

	private DadosPagamentoIzipayPix dadosPagamentoIzipayPix;
	
	/**
	 * When non-null, getEmpresaIdFromViagem returns it without touching the ticket lists; when
	 * null, the id is read from the first selected trip.
	 */
	private Integer empresaIdFromViagem;
	
	/**
	 * Both flags start as false, not null.
	 */
	private Boolean isErroAntifraude = false;
	
	private Boolean isGratuidadeTotal = false;

	private String validadePagamento;

	private String validadePagamentoEmMinutos;

	/**
	 * When non-null and non-empty, the sum of these events is added into getValorFinalCompra; null
	 * or empty adds zero.
	 */
	private List<EventosExtra> eventosExtra;

	private String nome;
	private String adyenMerchantReference;
	private BigDecimal vlrTotalPontosTransacao;
	private String cieloTid;
	/**
	 * A null value is reported as 0 by getMobile.
	 */
	private Integer mobile;
	private Pagamento pagamento;

	/**
	 * Leaves every field at its declared default, including formaPagamento "CREDITO" and
	 * tipoAplicacao VENDAWEB.
	 */
	public ConfirmacaoDePagamento() {
	}

	/**
	 * Sets only the company id and the cancellation total. Because the id is non-null (when
	 * given), getEmpresaIdFromViagem returns it without needing any ticket list to be filled.
	 */
	public ConfirmacaoDePagamento(Integer idEmpresa, BigDecimal valorTotalCancelamento) {
		this.empresaIdFromViagem = idEmpresa;
		this.valorTotalCancelamento = valorTotalCancelamento;
	}

	public String getNumeroDaSorte() {
		return numeroDaSorte;
	}

	public void setNumeroDaSorte(String numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public String getRedeSessionId() {
		return redeSessionId;
	}

	public void setRedeSessionId(String redeSessionId) {
		this.redeSessionId = redeSessionId;
	}

	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

	public String getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getIdExlusivo() {
		return IdExlusivo;
	}

	public void setIdExlusivo(String idExlusivo) {
		IdExlusivo = idExlusivo;
	}

	public String getGatewayDebito() {
		return gatewayDebito;
	}

	public void setGatewayDebito(String gatewayDebito) {
		this.gatewayDebito = gatewayDebito;
	}

	public ReplyMessage getResultCyberSouce() {
		return resultCyberSouce;
	}

	public void setResultCyberSouce(ReplyMessage resultCyberSouce) {
		this.resultCyberSouce = resultCyberSouce;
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

	public String getCyberSourceFingerprint() {
		return cyberSourceFingerprint;
	}

	public void setCyberSourceFingerprint(String cyberSourceFingerprint) {
		this.cyberSourceFingerprint = cyberSourceFingerprint;
	}

	public String getTokenMercadoPago() {
		return tokenMercadoPago;
	}

	public void setTokenMercadoPago(String tokenMercadoPago) {
		this.tokenMercadoPago = tokenMercadoPago;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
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
	 * Falls back to bandeira when no operator was set. Example: with pagamentoOperadora null and a
	 * formaPagamento that isPagamentoPixOuNupay matched, this returns the upper-cased form name
	 * that method wrote into bandeira.
	 */
	public String getPagamentoOperadora() {
		return pagamentoOperadora == null ? getBandeira() : pagamentoOperadora;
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

	/**
	 * Builds the amount to charge from three parts, each brought to two decimals with HALF_EVEN
	 * before adding. Example: total 100.005 gives 100.00, fee 5.5 gives 5.50, events 2.345 and 1
	 * sum to 3.345 and round to 3.34, so the result is 108.84. Interest in vlrJuros and the
	 * cashback and discount fields are not part of this sum.
	 */
	public BigDecimal getValorFinalCompra() {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 100.005 stays 100.005
		// before rounding instead of taking its long binary expansion; a null total fails here on
		// unboxing.
		BigDecimal totalTransacao = BigDecimal.valueOf(vlrTotalTransacao).setScale(2, RoundingMode.HALF_EVEN);
		BigDecimal taxaConveniencia = BigDecimal.ZERO;
		
		// Reads the field, not getVlrTaxaConveniencia, so the null check is what keeps a missing
		// fee at zero.
		if(ObjectUtil.isNotNull(vlrTaxaConveniencia)) {
			taxaConveniencia = BigDecimal.valueOf(vlrTaxaConveniencia).setScale(2, RoundingMode.HALF_EVEN);
		}
		
		BigDecimal totalEventosExtra = BigDecimal.ZERO;
		
		// Skips the helper for a null or empty list, and the helper iterates the list without a
		// null check, so it depends on this guard.
		if(ObjectUtil.isNotNull(eventosExtra) && !eventosExtra.isEmpty()) {
			totalEventosExtra = getValoresEventoExtra();
		}
		
		// Each part already has scale 2, so the sum also has scale 2 and needs no further
		// rounding.
		BigDecimal valorFinal = totalTransacao.add(taxaConveniencia).add(totalEventosExtra);
		return valorFinal;
	}

	/**
	 * Adds the raw event values first and rounds once at the end, which can differ from rounding
	 * each event: 0.005 plus 0.005 gives 0.010, which stays 0.01, while rounding each 0.005 first
	 * with HALF_EVEN gives 0.00 plus 0.00. Each event must return a non-null value, since
	 * BigDecimal.add rejects null with a NullPointerException.
	 */
	private BigDecimal getValoresEventoExtra() {
		BigDecimal totalEventosExtra = BigDecimal.ZERO;
		for (EventosExtra evento : eventosExtra) {
			BigDecimal valorEvento = evento.getValorEventoExtra();
			totalEventosExtra = totalEventosExtra.add(valorEvento);
		}
		return totalEventosExtra.setScale(2, RoundingMode.HALF_EVEN);
	}

	public Double getVlrTotalTransacao() {
		return vlrTotalTransacao;
	}

	/**
	 * Logs before assigning so the message shows the previous value, which prints as null on the
	 * first call.
	 */
	public void setVlrTotalTransacao(Double vlrTotalTransacao) {
		log.info("ALTERANDO VALOR TOTAL DA TRANSACAO DE R$ " + this.vlrTotalTransacao + " PARA R$ " + vlrTotalTransacao);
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

	public String getTitularCartao() {
		return titularCartao;
	}

	public void setTitularCartao(String titularCartao) {
		this.titularCartao = titularCartao;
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

	public List<Carrinho> getLsCarrinhoConfirmadas() {
		return lsCarrinhoConfirmadas;
	}

	public void setLsCarrinhoConfirmadas(List<Carrinho> lsCarrinhoConfirmadas) {
		this.lsCarrinhoConfirmadas = lsCarrinhoConfirmadas;
	}

	public RetornoAnaliseRisco getRisco() {
		return risco;
	}

	public void setRisco(RetornoAnaliseRisco risco) {
		this.risco = risco;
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

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public PagamentoParametros getParametroPagamento() {
		return parametroPagamento;
	}

	public void setParametroPagamento(PagamentoParametros parametroPagamento) {
		this.parametroPagamento = parametroPagamento;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public PagamentoEvtavia getEvtavia() {
		return evtavia;
	}

	public void setEvtavia(PagamentoEvtavia evtavia) {
		this.evtavia = evtavia;
	}

	/**
	 * Returns 0 for a missing fee; callers that need to tell "no fee" from "zero fee" have to read
	 * it some other way, since the getter hides null.
	 */
	public Double getVlrTaxaConveniencia() {
		if(vlrTaxaConveniencia == null)
			return 0D;
		
		return vlrTaxaConveniencia;
	}

	/**
	 * Logs the old and new fee before assigning, in the same manner as setVlrTotalTransacao.
	 */
	public void setVlrTaxaConveniencia(Double vlrTaxaConveniencia) {
		log.info("ALTERANDO VALOR TOTAL DA Taxa de Conveniencia DE R$ " + this.vlrTaxaConveniencia + " PARA R$ " + vlrTaxaConveniencia);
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

	public Integer getTipoAplicacao() {
		return tipoAplicacao;
	}

	public void setTipoAplicacao(Integer tipoAplicacao) {
		this.tipoAplicacao = tipoAplicacao;
	}

	/**
	 * Converts null to an empty string, so callers can concatenate or compare the result without a
	 * null check.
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

	public AdyenPixQrCode getAdyenPixQrcode() {
		return adyenPixQrcode;
	}

	public void setAdyenPixQrcode(AdyenPixQrCode adyenPixQrcode) {
		this.adyenPixQrcode = adyenPixQrcode;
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
	 * Returns 0 in place of a null interest value.
	 */
	public Double getVlrJuros() {
		if(vlrJuros == null)
			return 0D;
		
		return vlrJuros;
	}

	public void setVlrJuros(Double vlrJuros) {
		this.vlrJuros = vlrJuros;
	}

	public String getCepCobranca() {
		return cepCobranca;
	}

	public void setCepCobranca(String cepCobranca) {
		this.cepCobranca = cepCobranca;
	}

	public CreatePaymentResponse.CreatePaymentResult getResultPayzen3ds() {
		return resultPayzen3ds;
	}

	public void setResultPayzen3ds(CreatePaymentResponse.CreatePaymentResult resultPayzen3ds) {
		this.resultPayzen3ds = resultPayzen3ds;
	}

	public String getJSESSIONID() {
		return JSESSIONID;
	}

	public void setJSESSIONID(String jSESSIONID) {
		JSESSIONID = jSESSIONID;
	}

	public PayzenPostBean getPayzenPostBean() {
		return payzenPostBean;
	}

	public void setPayzenPostBean(PayzenPostBean payzenPostBean) {
		this.payzenPostBean = payzenPostBean;
	}

	public Boolean getOperadorLogado() {
		return operadorLogado;
	}

	public void setOperadorLogado(Boolean operadorLogado) {
		this.operadorLogado = operadorLogado;
	}

	public String getParentescoCartao() {
		return parentescoCartao;
	}

	public void setParentescoCartao(String parentescoCartao) {
		this.parentescoCartao = parentescoCartao;
	}

	public DadosApp getDadosApp() {
		return dadosApp;
	}

	public void setDadosApp(DadosApp dadosApp) {
		this.dadosApp = dadosApp;
	}

	public String getVisaCheckoutCallId() {
		return visaCheckoutCallId;
	}

	public void setVisaCheckoutCallId(String visaCheckoutCallId) {
		this.visaCheckoutCallId = visaCheckoutCallId;
	}

	/**
	 * Reports a null flag as false, so the Boolean getter never returns null.
	 */
	public Boolean getVisaCheckout() {
		if (visaCheckout == null)
			return false;

		return visaCheckout;
	}

	public void setVisaCheckout(Boolean visaCheckout) {
		this.visaCheckout = visaCheckout;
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

	public boolean isDebito() {
		return isDebito;
	}

	public void setDebito(boolean isDebito) {
		this.isDebito = isDebito;
	}

	public String getUrlRetornoDebito() {
		return urlRetornoDebito;
	}

	public void setUrlRetornoDebito(String urlRetornoDebito) {
		this.urlRetornoDebito = urlRetornoDebito;
	}

	/**
	 * Checks the form of payment in a fixed order and returns the identifier field that form uses,
	 * ignoring paymentId for those forms. Example: with a formaPagamento equal to the SITEF_PIX
	 * code, this returns sitefNit even when paymentId holds a value. Forms matched by none of the
	 * four predicates, including other Pix forms such as MOBI_PIX, PAGSEGURO_PIX and IZIPAY_PIX
	 * and the default "CREDITO" unless it equals one of the four codes, fall through to the stored
	 * paymentId.
	 */
	public String getPaymentId() {
		// Nupay não usa payment id, é utilizado o referenciId
		if (isPagamentoNupay())
			return getNupayReferenceId();
		else if (isPagamentoSitefPix())
			return getSitefNit();
		else if(isPagamentoCieloPix())
			return getCieloPaymentId();
		else if(isPagamentoAdyenPix())
			return getAdyenReference();
		
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public boolean isOcorreuErroDebito() {
		return ocorreuErroDebito;
	}

	public void setOcorreuErroDebito(boolean ocorreuErroDebito) {
		this.ocorreuErroDebito = ocorreuErroDebito;
	}

	public String getUrlDebito() {
		return urlDebito;
	}

	public void setUrlDebito(String urlDebito) {
		this.urlDebito = urlDebito;
	}

	public Integer getIdInvoiceCoinWise() {
		return idInvoiceCoinWise;
	}

	public void setIdInvoiceCoinWise(Integer idInvoiceCoinWise) {
		this.idInvoiceCoinWise = idInvoiceCoinWise;
	}

	public String getCupom() {
		return cupom;
	}

	public void setCupom(String cupom) {
		this.cupom = cupom;
	}

	public String getTipoCriptomoeda() {
		return tipoCriptomoeda;
	}

	public void setTipoCriptomoeda(String tipoCriptomoeda) {
		this.tipoCriptomoeda = tipoCriptomoeda;
	}

	public boolean isEcobonuz() {
		return isEcobonuz;
	}

	/**
	 * Same effect as setEcobonuz; both names write the one flag.
	 */
	public void setIsEcobonuz(boolean isEcobonuz) {
		this.isEcobonuz = isEcobonuz;
	}

	public Double getPercentualDescontoEcobonuz() {
		return percentualDescontoEcobonuz;
	}

	public void setPercentualDescontoEcobonuz(Double percentualDescontoEcobonuz) {
		this.percentualDescontoEcobonuz = percentualDescontoEcobonuz;
	}

	public Double getValorDescontoEcobonuz() {
		return valorDescontoEcobonuz;
	}

	public void setValorDescontoEcobonuz(Double valorDescontoEcobonuz) {
		this.valorDescontoEcobonuz = valorDescontoEcobonuz;
	}

	public String getPaygoTransactionId() {
		return paygoTransactionId;
	}

	public void setPaygoTransactionId(String paygoTransactionId) {
		this.paygoTransactionId = paygoTransactionId;
	}

	public ExternalAuthentication getExternalAuthentication() {
		return externalAuthentication;
	}

	public void setExternalAuthentication(ExternalAuthentication externalAuthentication) {
		this.externalAuthentication = externalAuthentication;
	}

	public String getPagseguroTransactionCode() {
		return pagseguroTransactionCode;
	}

	public void setPagseguroTransactionCode(String pagseguroTransactionCode) {
		this.pagseguroTransactionCode = pagseguroTransactionCode;
	}

	/**
	 * Second setter for the same flag as setIsEcobonuz.
	 */
	public void setEcobonuz(boolean isEcobonuz) {
		this.isEcobonuz = isEcobonuz;
	}

	public Bpe getBpe() {
		return bpe;
	}

	public void setBpe(Bpe bpe) {
		this.bpe = bpe;
	}

	/**
	 * Always reads the company code from the first selected trip, even when empresaIdFromViagem
	 * was set, so the ticket lists must meet getFirstViagemSelecionada's preconditions.
	 */
	public String getEmpresaSiglaFromViagem() {
		return this.getFirstViagemSelecionada().getEmpresaSigla();
	}

	public Double getDescontoByFormaPagamento() {
		return descontoByFormaPagamento;
	}

	public void setDescontoByFormaPagamento(Double descontoByFormaPagamento) {
		this.descontoByFormaPagamento = descontoByFormaPagamento;
	}

	public String getPagSeguroCardEncrypted() {
		return pagSeguroCardEncrypted;
	}

	public void setPagSeguroCardEncrypted(String pagSeguroCardEncrypted) {
		this.pagSeguroCardEncrypted = pagSeguroCardEncrypted;
	}
	
	/**
	 * Prefers the first outbound ticket and only uses the return list when the outbound list is
	 * empty.
	 */
	public ViagemSelecionada getFirstViagemSelecionada() {
		// A null outbound list throws a NullPointerException here; an empty outbound list together
		// with an empty return list throws IndexOutOfBoundsException on the next line.
		Boolean hasPassagensIda = !this.getLsPassagemIda().isEmpty();
		return hasPassagensIda ? this.getLsPassagemIda().get(0).getViagem() : this.getLsPassagemVolta().get(0).getViagem();
	}
	
	public Integer getEmpresaIdFromViagem() {
		// A stored id wins over the trip. Example: after new ConfirmacaoDePagamento(7, total) this
		// returns 7 with both ticket lists null; after the no-argument constructor it needs a
		// filled ticket list.
		return ObjectUtil.isNotNull(empresaIdFromViagem) ? empresaIdFromViagem : this.getFirstViagemSelecionada().getEmpresaId();
	}

	public Boolean getIsPagamentoPlexo() {
		return isPagamentoPlexo;
	}

	public void setIsPagamentoPlexo(Boolean isPagamentoPlexo) {
		this.isPagamentoPlexo = isPagamentoPlexo;
	}

	public String getTokenPlexoCartao() {
		return tokenPlexoCartao;
	}

	public void setTokenPlexoCartao(String tokenPlexoCartao) {
		this.tokenPlexoCartao = tokenPlexoCartao;
	}

	public String getTransacaoPagamentoPlexo() {
		return transacaoPagamentoPlexo;
	}

	public void setTransacaoPagamentoPlexo(String transacaoPagamentoPlexo) {
		this.transacaoPagamentoPlexo = transacaoPagamentoPlexo;
	}

	public String getStatusCodePlexo() {
		return statusCodePlexo;
	}

	public void setStatusCodePlexo(String statusCodePlexo) {
		this.statusCodePlexo = statusCodePlexo;
	}

	public Integer getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(Integer invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	
	public Boolean getIsPagamentoPayu() {
		return isPagamentoPayu;
	}

	public void setIsPagamentoPayu(Boolean isPagamentoPayu) {
		this.isPagamentoPayu = isPagamentoPayu;
	}

	public Boolean getIsGratuidadeTotal() {
		return isGratuidadeTotal;
	}

	public void setIsGratuidadeTotal(Boolean isGratuidadeTotal) {
		this.isGratuidadeTotal = isGratuidadeTotal;
	}
	
	/**
	 * Reports whether formaPagamento is one of eight asynchronous forms (the two Nupay codes and
	 * six Pix codes), matched case-insensitively, and on a match also rewrites bandeira. Callers
	 * that only want the answer should know the call changes state and so affects getBandeira and
	 * getPagamentoOperadora afterwards.
	 */
	public Boolean isPagamentoPixOuNupay() {
		
		String formaDePagamento = this.getFormaPagamento();
		// StringUtils.isNotEmpty runs first, so a null or empty formaPagamento is rejected before
		// any equalsIgnoreCase call.
		boolean isPagtoAsync  = StringUtils.isNotEmpty(formaDePagamento) 
							&& (FormaPagoBandeira.NUPAY.getFpag().equalsIgnoreCase(formaDePagamento) 
							|| FormaPagoBandeira.NUPAY_PIX.getFpag().equalsIgnoreCase(formaDePagamento)
							|| FormaPagoBandeira.SITEF_PIX.getFpag().equalsIgnoreCase(formaDePagamento)
							|| FormaPagoBandeira.CIELO30_PIX.getFpag().equalsIgnoreCase(formaDePagamento)
							|| FormaPagoBandeira.ADYEN_PIX.getFpag().equalsIgnoreCase(formaDePagamento)
							|| FormaPagoBandeira.MOBI_PIX.getFpag().equalsIgnoreCase(formaDePagamento)
							|| FormaPagoBandeira.PAGSEGURO_PIX.getFpag().equalsIgnoreCase(formaDePagamento)
							|| FormaPagoBandeira.IZIPAY_PIX.getFpag().equalsIgnoreCase(formaDePagamento)
							); //TANTO Pix como Nupay são consideradas async
		// Stores the matched form in upper case, so a value given in lower case and matched
		// case-insensitively ends up upper-cased in bandeira; with no match bandeira keeps its
		// previous value.
		if(isPagtoAsync) {
			// Atualiza a bandeira do cartão para ser o nome do pagamento
			this.setBandeira(formaDePagamento.toUpperCase());
		}
		return isPagtoAsync;
	}

	/**
	 * Case-insensitive check against the SITEF_PIX code alone; null or empty forms give false.
	 * Used by getPaymentId to choose sitefNit.
	 */
	public Boolean isPagamentoSitefPix() {

		String formaDePagamento = this.getFormaPagamento();
		return StringUtils.isNotEmpty(formaDePagamento)
				&& FormaPagoBandeira.SITEF_PIX.getFpag().equalsIgnoreCase(formaDePagamento);
	}
	
	/**
	 * True for either the NUPAY or the NUPAY_PIX code, so both map to nupayReferenceId in
	 * getPaymentId. Unlike isPagamentoPixOuNupay, this check does not touch bandeira.
	 */
	public Boolean isPagamentoNupay() {
		String formaDePagamento = this.getFormaPagamento();
		return StringUtils.isNotEmpty(formaDePagamento) && (FormaPagoBandeira.NUPAY.getFpag().equalsIgnoreCase(formaDePagamento)
				|| FormaPagoBandeira.NUPAY_PIX.getFpag().equalsIgnoreCase(formaDePagamento));
	}
	
	/**
	 * Case-insensitive check against CIELO30_PIX; selects cieloPaymentId in getPaymentId.
	 */
	public Boolean isPagamentoCieloPix() {

		String formaDePagamento = this.getFormaPagamento();
		return StringUtils.isNotEmpty(formaDePagamento)
				&& FormaPagoBandeira.CIELO30_PIX.getFpag().equalsIgnoreCase(formaDePagamento);
	}
	
	/**
	 * Case-insensitive check against ADYEN_PIX; selects adyenReference in getPaymentId.
	 */
	public Boolean isPagamentoAdyenPix() {

		String formaDePagamento = this.getFormaPagamento();
		return StringUtils.isNotEmpty(formaDePagamento)
				&& FormaPagoBandeira.ADYEN_PIX.getFpag().equalsIgnoreCase(formaDePagamento);
	}
	
	/**
	 * Case-insensitive check against IZIPAY_PIX; getPaymentId has no branch for it, so an Izipay
	 * Pix payment reports the plain paymentId there.
	 */
	public Boolean isPagamentoIzipayPix() {

		String formaDePagamento = this.getFormaPagamento();
		return StringUtils.isNotEmpty(formaDePagamento)
				&& FormaPagoBandeira.IZIPAY_PIX.getFpag().equalsIgnoreCase(formaDePagamento);
	}

	public String getNupayPaymentId() {
		return nupayPaymentId;
	}

	public void setNupayPaymentId(String nupayPaymentId) {
		this.nupayPaymentId = nupayPaymentId;
	}

	public String getNupayPixQrCode() {
		return nupayPixQrCode;
	}

	public void setNupayPixQrCode(String nupayPixQrCode) {
		this.nupayPixQrCode = nupayPixQrCode;
	}

	public String getNupayPixQrCodeContent() {
		return nupayPixQrCodeContent;
	}

	public void setNupayPixQrCodeContent(String nupayPixQrCodeContent) {
		this.nupayPixQrCodeContent = nupayPixQrCodeContent;
	}

	public String getNupayPaymentUrl() {
		return nupayPaymentUrl;
	}

	public void setNupayPaymentUrl(String nupayPaymentUrl) {
		this.nupayPaymentUrl = nupayPaymentUrl;
	}

	public PixQrCode getPixQrCode() {
		return pixQrCode;
	}

	public void setPixQrCode(PixQrCode pixQrCode) {
		this.pixQrCode = pixQrCode;
	}
	
	/**
	 * Uses equals on the constants, so the status must match one of the two values exactly,
	 * including case; a null status gives false.
	 */
	public Boolean isPagamentoAutorizadoPixOuNupay() {
		return StatusOperacao.PIX_AUTORIZADO_PAGAMENTO.equals(this.getStatusOperacao()) || StatusOperacao.NUPAY_AUTORIZADO_PAGAMENTO.equals(this.getStatusOperacao());
	}

	/**
	 * Same exact, case-sensitive comparison as the authorized check, against the two pending
	 * constants.
	 */
	public Boolean isPendentePagamentoPixOuNupay() {
		return StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(this.getStatusOperacao()) || StatusOperacao.NUPAY_PENDENTE_PAGAMENTO.equals(this.getStatusOperacao());
	}

	public String getSitefNit() {
		return sitefNit;
	}

	public void setSitefNit(String sitefNit) {
		this.sitefNit = sitefNit;
	}

	public Integer getTimeoutPixQrCode() {
		return timeoutPixQrCode;
	}

	public void setTimeoutPixQrCode(Integer timeoutPixQrCode) {
		this.timeoutPixQrCode = timeoutPixQrCode;
	}

	/**
	 * Compares ignoring case, unlike the two status checks above; a null status gives false
	 * because equalsIgnoreCase returns false for a null argument.
	 */
	public Boolean isPixConsultandoStatusPagamento() {
		return StatusOperacao.PIX_CONSULTANDO_STATUS_PAGAMENTO.equalsIgnoreCase(this.getStatusOperacao());
	}
	
	public String getNupayReferenceId() {
		return nupayReferenceId;
	}

	public void setNupayReferenceId(String nupayReferenceId) {
		this.nupayReferenceId = nupayReferenceId;
	}

	public String getRjApiPagamentoReference() {
		return rjApiPagamentoReference;
	}

	public void setRjApiPagamentoReference(String rjApiPagamentoReference) {
		this.rjApiPagamentoReference = rjApiPagamentoReference;
	}

	public String getRjApiPagamentoCorrelationId() {
		return rjApiPagamentoCorrelationId;
	}

	public void setRjApiPagamentoCorrelationId(String rjApiPagamentoCorrelationId) {
		this.rjApiPagamentoCorrelationId = rjApiPagamentoCorrelationId;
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

	public BigDecimal getValorCashbackRateadoCorrigido() {
		return valorCashbackRateadoCorrigido;
	}

	public void setValorCashbackRateadoCorrigido(BigDecimal valorCashbackRateadoCorrigido) {
		this.valorCashbackRateadoCorrigido = valorCashbackRateadoCorrigido;
	}

	public Boolean getIsPrimeiraPassagemCashback() {
		return isPrimeiraPassagemCashback;
	}

	public void setIsPrimeiraPassagemCashback(Boolean isPrimeiraPassagemCashback) {
		this.isPrimeiraPassagemCashback = isPrimeiraPassagemCashback;
	}

	public String getCieloPaymentId() {
		return cieloPaymentId;
	}

	public void setCieloPaymentId(String cieloPaymentId) {
		this.cieloPaymentId = cieloPaymentId;
	}

	public Integer getIdFormaPagamento() {
		return idFormaPagamento;
	}

	public void setIdFormaPagamento(Integer idFormaPagamento) {
		this.idFormaPagamento = idFormaPagamento;
	}

	public String getRjApFilaTemporariaNotificacaoStatus() {
		return rjApFilaTemporariaNotificacaoStatus;
	}

	public void setRjApFilaTemporariaNotificacaoStatus(String rjApFilaTemporariaNotificacaoStatus) {
		this.rjApFilaTemporariaNotificacaoStatus = rjApFilaTemporariaNotificacaoStatus;
	}

	public Boolean getIsFullPagamentoVendaBroker() {
		return isFullPagamentoVendaBroker;
	}

	public void setIsFullPagamentoVendaBroker(Boolean isFullPagamentoVendaBroker) {
		this.isFullPagamentoVendaBroker = isFullPagamentoVendaBroker;
	}

	public String getAdyenReference() {
		return adyenReference;
	}

	public void setAdyenReference(String adyenReference) {
		this.adyenReference = adyenReference;
	}

	public BigDecimal getValorTotalCancelamento() {
		return valorTotalCancelamento;
	}

	public void setValorTotalCancelamento(BigDecimal valorTotalCancelamento) {
		this.valorTotalCancelamento = valorTotalCancelamento;
	}

	public String getCodigoMobiPixPagamento() {
		return codigoMobiPixPagamento;
	}

	public void setCodigoMobiPixPagamento(String codigoMobiPixPagamento) {
		this.codigoMobiPixPagamento = codigoMobiPixPagamento;
	}

	public String getCodigoMobiPixCancelamento() {
		return codigoMobiPixCancelamento;
	}

	public void setCodigoMobiPixCancelamento(String codigoMobiPixCancelamento) {
		this.codigoMobiPixCancelamento = codigoMobiPixCancelamento;
	}

	public DadosPagamentoIzipayPix getDadosPagamentoIzipayPix() {
		return dadosPagamentoIzipayPix;
	}

	public void setDadosPagamentoIzipayPix(DadosPagamentoIzipayPix dadosPagamentoIzipayPix) {
		this.dadosPagamentoIzipayPix = dadosPagamentoIzipayPix;
	}

	public Boolean getIsErroAntifraude() {
		return isErroAntifraude;
	}

	public void setIsErroAntifraude(Boolean isErroAntifraude) {
		this.isErroAntifraude = isErroAntifraude;
	}

	public String getValidadePagamento() {
		return validadePagamento;
	}

	public void setValidadePagamento(String validadePagamento) {
		this.validadePagamento = validadePagamento;
	}

	public String getValidadePagamentoEmMinutos() {
		return validadePagamentoEmMinutos;
	}

	public void setValidadePagamentoEmMinutos(String validadePagamentoEmMinutos) {
		this.validadePagamentoEmMinutos = validadePagamentoEmMinutos;
	}

	public List<EventosExtra> getEventosExtra() {
		return eventosExtra;
	}

	public void setEventosExtra(List<EventosExtra> eventosExtra) {
		this.eventosExtra = eventosExtra;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getAdyenMerchantReference() {
		return adyenMerchantReference;
	}

	public void setAdyenMerchantReference(String adyenMerchantReference) {
		this.adyenMerchantReference = adyenMerchantReference;
	}

	public BigDecimal getVlrTotalPontosTransacao() {
		return vlrTotalPontosTransacao;
	}

	public void setVlrTotalPontosTransacao(BigDecimal vlrTotalPontosTransacao) {
		this.vlrTotalPontosTransacao = vlrTotalPontosTransacao;
	}

	public String getCieloTid() {
		return cieloTid;
	}

	public void setCieloTid(String cieloTid) {
		this.cieloTid = cieloTid;
	}

	/**
	 * Reports a null value as 0, so callers always receive a number.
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

	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

}
