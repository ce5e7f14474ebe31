/*
 * Sends credit-card payments to a payment gateway as XML requests built from a
 * ConfirmacaoDePagamento, and copies the gateway's identifiers back onto that object. The
 * constructor parses merchant credentials and processor options from PagamentoParametros into
 * fields that later requests read through getVerification, getSale and getAuth. efetuarPagamento
 * either sends one sale request or an authorization followed by a capture, chosen by
 * isAutorizacaoComCaptura, and turns any failure into a BusinessException. Each request is
 * serialized once for sending, then a copy with card data and merchant key altered is serialized
 * again for the log. Void and return requests are also offered; they log the gateway's answer but
 * return nothing.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.maxipago.request.AcessoMaxiPago;
import br.com.lanbemex.maxipago.request.Auth;
import br.com.lanbemex.maxipago.request.Billing;
import br.com.lanbemex.maxipago.request.Capture;
import br.com.lanbemex.maxipago.request.CreditCard;
import br.com.lanbemex.maxipago.request.CreditInstallment;
import br.com.lanbemex.maxipago.request.Order;
import br.com.lanbemex.maxipago.request.PayType;
import br.com.lanbemex.maxipago.request.Payment;
import br.com.lanbemex.maxipago.request.Return;
import br.com.lanbemex.maxipago.request.Sale;
import br.com.lanbemex.maxipago.request.Shipping;
import br.com.lanbemex.maxipago.request.TransactionDetail;
import br.com.lanbemex.maxipago.request.TransactionRequest;
import br.com.lanbemex.maxipago.request.Verification;
import br.com.lanbemex.maxipago.response.ApiError;
import br.com.lanbemex.maxipago.response.TransactionResponse;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

public class PagamentoMaxiPago {

	/**
	 * Filled from the part of PagamentoParametros.getChave before the first "|" and sent in every
	 * Verification built by getVerification.
	 */
	private String merchantId;
	/**
	 * Second "|"-separated part of getChave; only the asterisk-replaced copy of it reaches the
	 * log.
	 */
	private String merchantKey;
	/**
	 * Sent as the processor ID on both Sale and Auth requests; comes from
	 * PagamentoParametros.getIp, not from any network address.
	 */
	private String adquirenteId;
	/**
	 * Replaced in the constructor by PagamentoParametros.getProducao and passed to every sendPost
	 * call.
	 */
	private Boolean isProducao = Boolean.TRUE;
	/**
	 * Stays true unless the ip parameter carries a third "|"-separated part; false switches
	 * efetuarPagamento to the authorize-then-capture flow.
	 */
	private Boolean isAutorizacaoComCaptura = Boolean.TRUE;
	private final Logger log = Logger.getLogger(PagamentoMaxiPago.class);
	/**
	 * Sent unchanged as the fraud-check flag on Sale and Auth; replaced by the second
	 * "|"-separated part of the ip parameter when one exists.
	 */
	private String habilitaAnaliseFraude = "N";
	
	/**
	 * Response code an approved sale, authorization or capture must carry.
	 */
	private final Integer TRANSACAO_APROVADA = 0;
	/**
	 * Response message the authorization step must return, besides the approved code, before a
	 * capture is attempted.
	 */
	private final String TRANSACAO_AUTORIZADA = "AUTHORIZED";
	/**
	 * Response message the capture step must return for the two-step flow to succeed.
	 */
	private final String TRANSACAO_CAPTURADA = "CAPTURED";

	/**
	 * Configuration failures surface here as BusinessException, so no instance is created with
	 * half-parsed parameters.
	 */
	public PagamentoMaxiPago(PagamentoParametros parametrosPagamento) throws BusinessException {
		configurarParametrosMaxiPago(parametrosPagamento);
	}

	/**
	 * Any exception while parsing, such as a null chave or ip, or a chave without "|" that leaves
	 * merchans with one element, is caught and replaced by a generic BusinessException.
	 */
	private void configurarParametrosMaxiPago(PagamentoParametros parametrosPagamento) throws BusinessException{
		
		try {
			// For a chave of "abc|def" the split yields merchantId "abc" and merchantKey "def";
			// further parts are ignored.
			String[] merchans = parametrosPagamento.getChave().split("\\|");
			this.isProducao      = parametrosPagamento.getProducao();
			this.merchantId      = merchans[0];
			this.merchantKey     = merchans[1];
			

			// The ip field doubles as processor configuration: "2|Y|false" gives adquirenteId "2",
			// habilitaAnaliseFraude "Y" and isAutorizacaoComCaptura false. A value of "2|" splits
			// to a single element because trailing empty strings are dropped, so adquirente[1]
			// throws and ends in BusinessException.
			if (parametrosPagamento.getIp().contains("|")) {
				
				String[] adquirente = parametrosPagamento.getIp().split("\\|");
				this.adquirenteId = adquirente[0];
				this.habilitaAnaliseFraude = adquirente[1];
				if (adquirente.length > 2) {
					// parseBoolean yields true only for "true" in any letter case; any other text,
					// such as "sim", yields false and selects the two-step flow.
					this.isAutorizacaoComCaptura = Boolean.parseBoolean(adquirente[2]);
				}

			} else {
				this.adquirenteId = parametrosPagamento.getIp();
			}
			
		} catch(Exception e) {
			// The caught exception's detail is not logged; only this fixed message is.
			log.info("Erro ao configurar parametros MaxiPago");
			throw new BusinessException("Não foi possível concluir sua transação!");
		}
		
		
		log.info("/// --------------------------------- INICIO PARAMETROS MAXIPAGO -------------------------------------------- ///");
		log.info("PRODUCAO: " + this.isProducao);
		log.info("MERCHANT ID: " + this.merchantId);
		log.info("MERCHANT KEY: ****");
		log.info("ADQUIRENTE ID: " + this.adquirenteId);
		log.info("HABILITA ANALISE FRAUDE Y: TRUE - N: FALSE -> = " + this.habilitaAnaliseFraude);
		log.info("VENDA DIRETA AUTORIZACAO COM CAPTURA: " + this.isAutorizacaoComCaptura);
		log.info("/// --------------------------------- FIM PARAMETROS MAXIPAGO -------------------------------------------- ///");
	}

	/**
	 * Mutates and returns the same ConfirmacaoDePagamento it receives. Every exception raised
	 * inside, including the BusinessException thrown for a declined response, is caught by the
	 * outer catch and rethrown as a new BusinessException with the same message.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		TransactionResponse responseAutorizacao;
		TransactionResponse responseCaptura;
		TransactionResponse responseVendaDireta;
		
		try {
			
			
			//VENDA DIRETA (AUTORIZACAO COM CAPTURA)
			if (isAutorizacaoComCaptura == true) {
				
				responseVendaDireta = vendaDireta(confirmacaoDePagamento);
				// Card text and brand are stored before the response code is checked, so the
				// caller's object already holds them even when the sale is then rejected.
				confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
				confirmacaoDePagamento.setBandeira(responseVendaDireta.getCreditCardScheme());
				
				if (responseVendaDireta.getResponseCode() != TRANSACAO_APROVADA) {
					log.info("TRANSACAO NAO AUTORIZADA PELA MAXIPAGO");
					throw new BusinessException("Não foi possível concluir sua transação!");
				}
				
				// Failures while copying identifiers are only logged; the payment is already
				// approved, so the object is still returned with whatever fields were set before
				// the failure.
				try {
					confirmacaoDePagamento.setPagamentoAutorizacao(responseVendaDireta.getAuthCode());
					confirmacaoDePagamento.setMerchantOrderId(responseVendaDireta.getOrderID());
					confirmacaoDePagamento.setReference(responseVendaDireta.getReferenceNum());
					confirmacaoDePagamento.setPaymentId(responseVendaDireta.getTransactionID());
					confirmacaoDePagamento.setTid(responseVendaDireta.getProcessorTransactionID());
					confirmacaoDePagamento.setSitefNsu(responseVendaDireta.getProcessorReferenceNumber());
				} catch (Exception e) {
					log.info("Erro ao setar dados da transacao aprovada no objeto CONFIRMACAODEPAGAMENTO " + e);
				}
				
				
			} else { //AUTORIZACAO E CAPTURA EM ETAPAS SEPARADAS
			
				
				//AUTORIZACAO
				responseAutorizacao = autorizarTransacao(confirmacaoDePagamento);
	
				// Both conditions are required: an approved code paired with any message other
				// than "AUTHORIZED" still ends with BusinessException and no capture is sent.
				if (!responseAutorizacao.getResponseCode().equals(TRANSACAO_APROVADA) || !responseAutorizacao.getResponseMessage().equals(TRANSACAO_AUTORIZADA)) {
					log.info("TRANSACAO NAO AUTORIZADA PELA MAXIPAGO");
					throw new BusinessException("Não foi possível concluir sua transação!");
				}
				
				confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
				confirmacaoDePagamento.setBandeira(responseAutorizacao.getCreditCardScheme());
				
				//CAPTURA
				responseCaptura = capturarTransacao(confirmacaoDePagamento, responseAutorizacao);
				
				// The capture must return message "CAPTURED"; otherwise the authorized amount is
				// left uncaptured and the caller gets BusinessException.
				if (!responseCaptura.getResponseCode().equals(TRANSACAO_APROVADA) || !responseCaptura.getResponseMessage().equals(TRANSACAO_CAPTURADA)) {
					log.info("TRANSACAO NAO AUTORIZADA PELA MAXIPAGO");
					throw new BusinessException("Não foi possível concluir sua transação!");
				}
				
				try {
					// The authorization code comes from the authorization response, while every
					// other identifier is taken from the capture response.
					confirmacaoDePagamento.setPagamentoAutorizacao(responseAutorizacao.getAuthCode());
					confirmacaoDePagamento.setMerchantOrderId(responseCaptura.getOrderID());
					confirmacaoDePagamento.setReference(responseCaptura.getReferenceNum());
					confirmacaoDePagamento.setPaymentId(responseCaptura.getTransactionID());
					confirmacaoDePagamento.setTid(responseCaptura.getProcessorTransactionID());
					confirmacaoDePagamento.setSitefNsu(responseCaptura.getProcessorReferenceNumber());
				} catch (Exception e) {
					log.info("Erro ao setar dados da transacao aprovada no objeto CONFIRMACAODEPAGAMENTO " + e);
				}
			}
			
			return confirmacaoDePagamento;
			
		} catch (Exception e) {
			// Outer catch: the stack trace goes to standard error and the message to standard
			// output, not to the log.
			e.printStackTrace();
			System.out.println("OCORREU UM ERRO NA TRANSACAO " + e);
			throw new BusinessException("Não foi possível concluir sua transação!");
		}
	}

	

	/**
	 * Builds an Auth order with payment, card, billing, shipping and fraud flag, posts it, and
	 * returns the parsed response, or throws BusinessException when the gateway answers with an
	 * api-error document.
	 */
	private TransactionResponse autorizarTransacao(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		AcessoMaxiPago acessoMaxiPago = new AcessoMaxiPago();
		TransactionResponse response;
		
		
		Verification verification = getVerification();
		Payment payment = getPayment(confirmacaoDePagamento);
		CreditCard creditCard = getCreditCard(confirmacaoDePagamento);
		Auth auth = getAuth(confirmacaoDePagamento, payment, creditCard);
		Order order = new Order();
		
		order.setAuth(auth);

		TransactionRequest transactionRequest = new TransactionRequest();
		transactionRequest.setVersion("3.1.1.15");
		transactionRequest.setVerification(verification);
		transactionRequest.setOrder(order);
		
		// Serialized before any masking, so xmlRequest holds the real card number, CVV and key;
		// moving this line below the following mutations would send the altered values.
		String xmlRequest = acessoMaxiPago.objectToXml(transactionRequest);
		log.info("//--------------------------------INICIO XML REQUEST AUTORIZACAO MAXIPAGO----------------------------------------//");
		// Alters the same CreditCard instance the request holds, replacing its number with the
		// result of ValidacaoUtil.formatarCartao, so only the second serialization below shows it.
		transactionRequest.getOrder().getAuth().getTransactionDetail().getPayType().getCreditCard().setNumber(ValidacaoUtil.formatarCartao(transactionRequest.getOrder().getAuth().getTransactionDetail().getPayType().getCreditCard().getNumber()));
		creditCard.setCvvNumber("***");
		verification.setMerchantKey("****");
		String xmlRequestCartaoCriptografado = acessoMaxiPago.objectToXml(transactionRequest);
		log.info(xmlRequestCartaoCriptografado);
		log.info("//--------------------------------FIM XML REQUEST AUTORIZACAO MAXIPAGO----------------------------------------//");

		log.info("//--------------------------------INICIO XML RESPONSE AUTORIZACAO MAXIPAGO----------------------------------------//");
		// The request sent is xmlRequest, captured before the mutations above.
		String xmlResponse = acessoMaxiPago.sendPost(isProducao, xmlRequest);
		log.info(acessoMaxiPago.format(xmlResponse));
		log.info("//--------------------------------FIM XML RESPONSE AUTORIZACAO MAXIPAGO----------------------------------------//");
	

		// Error detection is a substring check on the raw XML; an api-error body is parsed as
		// ApiError only for logging, anything else is parsed as TransactionResponse.
		if (xmlResponse.contains("api-error")) {
			ApiError errorResponse = (ApiError) acessoMaxiPago.xmlToObject(xmlResponse, ApiError.class);
			log.info(errorResponse.toString());
			log.error("OCORREU UM ERRO AO PROCESSAR A TRANSACAO MAXIPAGO");
			throw new BusinessException("Não foi possível concluir sua transação!");

		} else {
			response = (TransactionResponse) acessoMaxiPago.xmlToObject(xmlResponse, TransactionResponse.class);
		}
		
		return response;
	}
	

	/**
	 * Sends a capture for a prior authorization, charging the same total getPayment computes, and
	 * returns the parsed response or throws BusinessException on an api-error answer.
	 */
	private TransactionResponse capturarTransacao(ConfirmacaoDePagamento confirmacaoDePagamento, TransactionResponse responseAutorizacao) throws BusinessException {
		
		// Same total as getPayment: for a transaction of 120.0 and a fee of 4.5 the sum 124.5
		// becomes "124.50" after scaling to two places with HALF_UP.
		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
		String totalTransacao = String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP));
		
		AcessoMaxiPago acessoMaxiPago = new AcessoMaxiPago();
		TransactionResponse response;
		
		Payment payment = new Payment();
		payment.setChargeTotal(totalTransacao);
		
		Capture capture = new Capture();
		capture.setOrderID(responseAutorizacao.getOrderID());
		capture.setReferenceNum(responseAutorizacao.getReferenceNum());
		capture.setPayment(payment);
		
		Order order = new Order();
		
		order.setCapture(capture);
		
		TransactionRequest transactionRequest = new TransactionRequest();
		transactionRequest.setVersion("3.1.1.15");
		transactionRequest.setVerification(getVerification());
		transactionRequest.setOrder(order);
		
		String xmlRequest = acessoMaxiPago.objectToXml(transactionRequest);
		log.info("//--------------------------------INICIO XML REQUEST CAPTURA MAXIPAGO----------------------------------------//");
		// A capture request carries no card data, so only the merchant key is masked in this
		// logged copy.
		Verification verificacaoMascarada = getVerification();
		// xmlRequest was already serialized with the real key, so swapping in this fresh
		// Verification changes only the logged copy.
		verificacaoMascarada.setMerchantKey("****");
		transactionRequest.setVerification(verificacaoMascarada);
		String xmlRequestCartaoCriptografado = acessoMaxiPago.objectToXml(transactionRequest);
		log.info(xmlRequestCartaoCriptografado);
		log.info("//--------------------------------FIM XML REQUEST CAPTURA MAXIPAGO----------------------------------------//");

		log.info("//--------------------------------INICIO XML RESPONSE CAPTURA MAXIPAGO----------------------------------------//");
		String xmlResponse = acessoMaxiPago.sendPost(isProducao, xmlRequest);
		log.info(acessoMaxiPago.format(xmlResponse));
		log.info("//--------------------------------FIM XML RESPONSE CAPTURA MAXIPAGO----------------------------------------//");

		if (xmlResponse.contains("api-error")) {
			ApiError errorResponse = (ApiError) acessoMaxiPago.xmlToObject(xmlResponse, ApiError.class);
			log.info(errorResponse.toString());
			log.error("OCORREU UM ERRO AO PROCESSAR A TRANSACAO MAXIPAGO");
			throw new BusinessException("Não foi possível concluir sua transação!");

		} else {
			response = (TransactionResponse) acessoMaxiPago.xmlToObject(xmlResponse, TransactionResponse.class);
		}
		
		return response;
	}

	
	/**
	 * Sends a single sale that authorizes and captures together; otherwise follows the same build,
	 * serialize, alter-and-log, post and parse sequence as autorizarTransacao.
	 */
	private TransactionResponse vendaDireta(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		AcessoMaxiPago acessoMaxiPago = new AcessoMaxiPago();
		TransactionResponse response;
		
	
		Verification verification = getVerification();
		Payment payment = getPayment(confirmacaoDePagamento);
		CreditCard creditCard = getCreditCard(confirmacaoDePagamento);
		Sale sale = getSale(confirmacaoDePagamento, payment, creditCard);
		Order order = new Order();
		
		order.setSale(sale);

		TransactionRequest transactionRequest = new TransactionRequest();
		transactionRequest.setVersion("3.1.1.15");
		transactionRequest.setVerification(verification);
		transactionRequest.setOrder(order);
		
		// Kept before the mutations below for the same reason as in autorizarTransacao: the
		// unaltered XML is what gets posted.
		String xmlRequest = acessoMaxiPago.objectToXml(transactionRequest);
		log.info("//--------------------------------INICIO XML REQUEST VENDA DIRETA (AUTORIZACAO COM CAPTURA) MAXIPAGO----------------------------------------//");
		transactionRequest.getOrder().getSale().getTransactionDetail().getPayType().getCreditCard().setNumber(ValidacaoUtil.formatarCartao(transactionRequest.getOrder().getSale().getTransactionDetail().getPayType().getCreditCard().getNumber()));
		creditCard.setCvvNumber("***");
		verification.setMerchantKey("****");
		String xmlRequestCartaoCriptografado = acessoMaxiPago.objectToXml(transactionRequest);
		log.info(xmlRequestCartaoCriptografado);
		log.info("//--------------------------------FIM XML REQUEST VENDA DIRETA (AUTORIZACAO COM CAPTURA) MAXIPAGO----------------------------------------//");
		
		log.info("//--------------------------------INICIO XML RESPONSE VENDA DIRETA (AUTORIZACAO COM CAPTURA) MAXIPAGO----------------------------------------//");
		String xmlResponse = acessoMaxiPago.sendPost(isProducao, xmlRequest);
		log.info(acessoMaxiPago.format(xmlResponse));
		log.info("//--------------------------------FIM XML RESPONSE VENDA DIRETA (AUTORIZACAO COM CAPTURA) MAXIPAGO----------------------------------------//");
	

		if (xmlResponse.contains("api-error")) {
			ApiError errorResponse = (ApiError) acessoMaxiPago.xmlToObject(xmlResponse, ApiError.class);
			log.info(errorResponse.toString());
			log.error("OCORREU UM ERRO AO PROCESSAR A TRANSACAO MAXIPAGO");
			throw new BusinessException("Não foi possível concluir sua transação!");

		} else {
			response = (TransactionResponse) acessoMaxiPago.xmlToObject(xmlResponse, TransactionResponse.class);
		}
		
		return response;
	}
	

	/**
	 * Voids a transaction by the ID that efetuarPagamento stores as paymentId. The response is
	 * only logged, never parsed or checked, so a rejected void raises no exception and the caller
	 * gets no result.
	 */
	public void anularVendaOperadoraMaxiPago(ConfirmacaoDePagamento confirmacaoDePagamento) {

        
		br.com.lanbemex.maxipago.request.Void voidCancel;
        AcessoMaxiPago acessoMaxiPago = new AcessoMaxiPago();

        Verification verification = getVerification();
        voidCancel = new br.com.lanbemex.maxipago.request.Void();
        voidCancel.setTransactionID(confirmacaoDePagamento.getPaymentId());
        
        Order order = new Order();
		order.setVoidCancel(voidCancel);
		
        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.setVersion("3.1.1.15");
        transactionRequest.setVerification(verification);
        transactionRequest.setOrder(order);

        // Captured before the key is replaced, so the posted request carries the real merchant key
        // while the logged one shows asterisks.
        String xmlRequest = acessoMaxiPago.objectToXml(transactionRequest);
		// Every log marker for this void is suffixed with the hash ID so request and response can
		// be matched in the log.
		log.info("//---------------------- INICIO XML REQUEST CANCELAMENT0 MAXIPAGO ----------------------//" + confirmacaoDePagamento.getHashId());
        verification.setMerchantKey("****");
        log.info(acessoMaxiPago.format(acessoMaxiPago.objectToXml(transactionRequest)));
		log.info("//---------------------- FIM XML REQUEST CANCELAMENT0 MAXIPAGO ----------------------//" + confirmacaoDePagamento.getHashId());
		
        String xmlResponse = acessoMaxiPago.sendPost(isProducao, xmlRequest);
		log.info("//---------------------- INICIO XML RESPONSE CANCELAMENT0 MAXIPAGO ----------------------//" + confirmacaoDePagamento.getHashId());
        log.info(acessoMaxiPago.format(xmlResponse));
		log.info("//---------------------- FIM XML RESPONSE CANCELAMENT0 MAXIPAGO ----------------------//" + confirmacaoDePagamento.getHashId());
    }

    /**
     * Issues a return for an earlier order. Credentials and environment are read from the given
     * parameters, not from the fields set by the constructor, so it can run against another
     * merchant. The response is only logged; nothing is returned or thrown on a rejection.
     */
    public void estornarTransacaoOperadoraMaxiPago(PagamentoParametros parametroPagamento, String orderId, String referenceNum, String valor) {

        AcessoMaxiPago acessoMaxiPago = new AcessoMaxiPago();
        
        // A chave without "|" makes the index below throw ArrayIndexOutOfBoundsException, which is
        // not caught here.
        String[] parametrosMaxiPago = parametroPagamento.getChave().split("\\|");
        String merchantId  = parametrosMaxiPago[0];
        String merchantKey = parametrosMaxiPago[1];
        Boolean isProducao = parametroPagamento.getProducao();
        
        Verification verification = new Verification();
        verification.setMerchantId(merchantId);
        verification.setMerchantKey(merchantKey);

        Payment payment = new Payment();
        // The amount is sent exactly as given, with no rounding or formatting, unlike the totals
        // built by getPayment.
        payment.setChargeTotal(valor);

        Return returnRequest = new Return();
        returnRequest.setOrderID(orderId);
        returnRequest.setReferenceNum(referenceNum);
        returnRequest.setPayment(payment);
        
        Order order = new Order();
        order.setReturnRequest(returnRequest);

        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.setVersion("3.1.1.15");
        transactionRequest.setVerification(verification);
        transactionRequest.setOrder(order);
        
        // Serialized before the key is replaced, so the posted request is the unaltered one.
        String xmlRequest = acessoMaxiPago.objectToXml(transactionRequest);
		log.info("//---------------------- INICIO XML REQUEST ESTORNO MAXIPAGO ----------------------//");
        verification.setMerchantKey("****");
        log.info(acessoMaxiPago.format(acessoMaxiPago.objectToXml(transactionRequest)));
		log.info("//---------------------- FIM XML REQUEST ESTORNO MAXIPAGO ----------------------//");
		
        String xmlResponse = acessoMaxiPago.sendPost(isProducao, xmlRequest);
		log.info("//---------------------- INICIO XML RESPONSE ESTORNO MAXIPAGO ----------------------//");
        log.info(acessoMaxiPago.format(xmlResponse));
		log.info("//---------------------- INICIO XML RESPONSE ESTORNO MAXIPAGO ----------------------//");
    }
   

    /**
     * Wraps the card in PayType and TransactionDetail and attaches payment, processor, billing,
     * shipping, fraud flag and buyer IP into one Sale.
     */
    private Sale getSale(ConfirmacaoDePagamento confirmacaoDePagamento, Payment payment, CreditCard creditCard) {
    	
        PayType payType = new PayType();
        payType.setCreditCard(creditCard);
        
        TransactionDetail transactionDetail = new TransactionDetail();
        transactionDetail.setPayType(payType);
    	
        Sale sale = new Sale();
        sale.setPayment(payment);
        sale.setProcessorID(this.adquirenteId);
        sale.setBilling(getBilling(confirmacaoDePagamento));
        sale.setShipping(getShipping(confirmacaoDePagamento));
        
        sale.setFraudCheck(habilitaAnaliseFraude);
        sale.setIpAddress(confirmacaoDePagamento.getIp());
        
        // A new reference number is generated on every call, so each sale request gets its own;
        // the capture flow reuses the one returned by the authorization instead.
        sale.setReferenceNum(ValidacaoUtil.gerarLocalizador(45));
        
        sale.setTransactionDetail(transactionDetail);
        return sale;
    }
    
    /**
     * Same structure as getSale, but builds an Auth so the amount is only authorized and needs a
     * later capture.
     */
    private Auth getAuth(ConfirmacaoDePagamento confirmacaoDePagamento, Payment payment, CreditCard creditCard) {
    	
        PayType payType = new PayType();
        payType.setCreditCard(creditCard);
        
        TransactionDetail transactionDetail = new TransactionDetail();
        transactionDetail.setPayType(payType);
    	
        Auth auth = new Auth();
        auth.setPayment(payment);
        auth.setProcessorID(this.adquirenteId);
        auth.setBilling(getBilling(confirmacaoDePagamento));
        auth.setShipping(getShipping(confirmacaoDePagamento));
        
        auth.setFraudCheck(habilitaAnaliseFraude);
        auth.setIpAddress(confirmacaoDePagamento.getIp());
        
        auth.setReferenceNum(ValidacaoUtil.gerarLocalizador(45));
        
        auth.setTransactionDetail(transactionDetail);
        return auth;
    }

    /**
     * Copies card number, expiry and CVV from the confirmation; null month or year throws
     * NullPointerException, which efetuarPagamento turns into BusinessException.
     */
    private CreditCard getCreditCard(ConfirmacaoDePagamento confirmacaoDePagamento) {
    	
        CreditCard creditCard = new CreditCard();

        creditCard.setNumber(confirmacaoDePagamento.getCartao());
        
        String mesValidade = confirmacaoDePagamento.getMes().toString();
        // Single-digit months are zero-padded: 3 becomes "03", while 11 stays "11".
        if (mesValidade.length() == 1) {
        	mesValidade = "0" + mesValidade;
        }
        
        String anoValidade = confirmacaoDePagamento.getAno().toString();
        // Only two-digit years are widened: "27" becomes "2027"; four-digit years pass through,
        // and any other length is sent as it is.
        if (anoValidade.length() == 2) {
        	anoValidade = "20" + anoValidade;
        }
        
        creditCard.setExpMonth(mesValidade);
        creditCard.setExpYear(anoValidade);
        creditCard.setCvvNumber(confirmacaoDePagamento.getCvv());

        return creditCard;
    }

    /**
     * Charges the transaction value plus the convenience fee, in BRL, with the installment
     * settings from getCreditInstallment.
     */
    private Payment getPayment(ConfirmacaoDePagamento confirmacaoDePagamento) {

        Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
    	// BigDecimal.valueOf goes through the double's decimal text, so 99.9 becomes "99.90"
    	// rather than a long binary expansion.
    	String totalTransacao = String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP));
        
        CreditInstallment creditInstallment = getCreditInstallment(confirmacaoDePagamento);

        Payment payment = new Payment();
        payment.setChargeTotal(totalTransacao);
        payment.setCurrencyCode("BRL");
        payment.setCreditInstallment(creditInstallment);

        return payment;
    }

    private CreditInstallment getCreditInstallment(ConfirmacaoDePagamento confirmacaoDePagamento) {

        CreditInstallment creditInstallment = new CreditInstallment();
        // Installment count is sent as text, and interest is always marked "N".
        creditInstallment.setNumberOfInstallments(confirmacaoDePagamento.getParcelas().toString());
        creditInstallment.setChargeInterest("N");

        return creditInstallment;
    }

    /**
     * Returns a new Verification on each call, so replacing the key on one for logging leaves
     * other requests untouched.
     */
    private Verification getVerification() {

        Verification verification = new Verification();
        verification.setMerchantId(merchantId);
        verification.setMerchantKey(merchantKey);

        return verification;
    }

    /**
     * Builds the billing block from the customer and address, with orElse turning null fields into
     * empty strings; a null customer or address still throws NullPointerException.
     */
    private Billing getBilling(ConfirmacaoDePagamento confirmacaoDePagamento) {

        Cliente cliente = confirmacaoDePagamento.getCliente();

        Billing billing = new Billing();

        billing.setName(orElse(cliente.getNome(), ""));
        billing.setEmail(orElse(cliente.getEmail(), ""));
        billing.setPhone(orElse(cliente.getCelular(), ""));
        billing.setAddress(orElse(cliente.getEndereco().getRua(), ""));
        billing.setAddress2(orElse(cliente.getEndereco().getNumero() + ", " + cliente.getEndereco().getComplemento(), ""));
        billing.setDistrict(orElse(cliente.getEndereco().getCidade(), ""));
        billing.setState(orElse(cliente.getEndereco().getEstado(), ""));
        billing.setPostalcode(orElse(cliente.getEndereco().getCep(), ""));
        billing.setCountry(orElse(cliente.getEndereco().getPais(), ""));
        
        // Billing alone carries a company name, taken from the first selected trip.
        billing.setCompanyName(orElse(confirmacaoDePagamento.getFirstViagemSelecionada().getEmpresa(), ""));

        return billing;
    }
    
    /**
     * Fills the same customer and address fields as getBilling, without the company name.
     */
    private Shipping getShipping(ConfirmacaoDePagamento confirmacaoDePagamento) {

        Cliente cliente = confirmacaoDePagamento.getCliente();

        Shipping shipping = new Shipping();

        shipping.setName(orElse(cliente.getNome(), ""));
        shipping.setEmail(orElse(cliente.getEmail(), ""));
        shipping.setPhone(orElse(cliente.getCelular(), ""));
        shipping.setAddress(orElse(cliente.getEndereco().getRua(), ""));
        shipping.setAddress2(orElse(cliente.getEndereco().getNumero() + ", " + cliente.getEndereco().getComplemento(), ""));
        shipping.setDistrict(orElse(cliente.getEndereco().getCidade(), ""));
        shipping.setState(orElse(cliente.getEndereco().getEstado(), ""));
        shipping.setPostalcode(orElse(cliente.getEndereco().getCep(), ""));
        shipping.setCountry(orElse(cliente.getEndereco().getPais(), ""));

        return shipping;
    }
    
    /**
     * Falls back only on null; an empty string is returned as it is.
     */
    private String orElse(String value, String defaultValue) {
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }
}
