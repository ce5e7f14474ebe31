/*
 * Sends card payments, 3-D Secure enrollment and finalization, card tokenization and cancellations
 * to the Payzen V5 SOAP PaymentAPI, and copies the gateway's answer onto ConfirmacaoDePagamento.
 * Each call builds a new port and adds a HeaderSoap handler to it. The handler carries the shop
 * id, a random request id, a UTC timestamp, the mode and an HMAC-SHA256 of request id plus
 * timestamp, keyed with the part of senha before any "|". The 3DS flow takes two calls:
 * alistamento3DS creates the payment in ENABLED_CREATE mode, and efetuarPagamentoPayzen3DS then
 * finalizes it in ENABLED_FINALIZE mode from the values held in payzenPostBean. Failures are
 * logged and surfaced as BusinessException.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.payzen.AuthToken;
import br.com.lanbemex.payzen.HeaderSoap;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import com.lyra.vads.ws.v5.CancelPayment;
import com.lyra.vads.ws.v5.CancelPaymentResponse;
import com.lyra.vads.ws.v5.CardRequest;
import com.lyra.vads.ws.v5.CommonRequest;
import com.lyra.vads.ws.v5.CreatePaymentResponse;
import com.lyra.vads.ws.v5.CreateTokenResponse;
import com.lyra.vads.ws.v5.OrderRequest;
import com.lyra.vads.ws.v5.PaymentAPI;
import com.lyra.vads.ws.v5.PaymentRequest;
import com.lyra.vads.ws.v5.QueryRequest;
import com.lyra.vads.ws.v5.ThreeDSMode;
import com.lyra.vads.ws.v5.ThreeDSRequest;
import com.lyra.vads.ws.v5.V5;
import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.log4j.Logger;

public class PagamentoPayzen {

	private static Logger log = Logger.getLogger(PagamentoPayzen.class);

	/**
	 * Charges a card or a stored token in one call, without 3DS. On success it fills the operator
	 * (upper-cased brand), the NSU (the time-based order id), the host NSU (the external
	 * transaction id), the authorization number, the formatted card and the local date-time, and
	 * returns the same bean.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao, ParametrosService parametrosService)
			throws BusinessException {
		log.info("payzen credito");
		try {

			String shopId = chave;
			String certificado = null;
			// Only the text before the first "|" is the HMAC key; anything after it is ignored
			// here. Without a "|", the whole senha is the key.
			if (senha.contains("|")) {
				String[] keys = senha.split("\\|");
				certificado = keys[0];

			} else {
				certificado = senha;
			}

			String mode = isProducao ? "PRODUCTION" : "TEST";
			String requestID = UUID.randomUUID().toString();
			Calendar calendar = getCalendar();

			String timeStamp = getTimeStamp(calendar);

			// The header built below carries this same requestID and timeStamp, so neither may be
			// regenerated between here and there.
			String authToken = AuthToken.hmacsha256(requestID + timeStamp, certificado);

			CommonRequest commonRequest = new CommonRequest();
			Date cDate = calendar.getTime();
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(cDate);
			// The submission date is the same instant as the header timestamp, because both come
			// from one calendar.
			XMLGregorianCalendar data = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);

			commonRequest.setSubmissionDate(data);

			ThreeDSRequest threeDSRequest = new ThreeDSRequest();

			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();

			PaymentRequest paymentRequest = new PaymentRequest();
			BigDecimal vlr = new BigDecimal(vlrTransacao);
			// The amount is sent in cents: the sum is rounded half-up to two places and the point
			// is removed, so 10.5 + 1.25 gives "11.75", which becomes 1175.
			paymentRequest.setAmount(Long.parseLong((vlr.setScale(2, RoundingMode.HALF_UP)).toString().replace(".", "")));
			paymentRequest.setCurrency(986);

			// Indexes 11-12, 14-15 and 17-18 of the "yyyy-MM-ddTHH:mm:ssZ" timestamp hold hour,
			// minute and second, so 14:05:09 UTC gives "140509".
			String transactionId = timeStamp.substring(11, 13) + timeStamp.substring(14, 16) + timeStamp.substring(17, 19);

			// When this parameter is active the id is not sent as transactionId, but it is still
			// used as the order id and stored as the NSU.
			if (!parametrosService.buscarPorChave("nao_envia_transacaoId_payzen").isValorAtivo()) {
				paymentRequest.setTransactionId(transactionId);
				log.info("TRANSACAO ID PAYZEN : " + transactionId);
			}

			paymentRequest.setPaymentOptionCode(confirmacaoDePagamento.getParcelas().toString());

			CardRequest cardRequest = createCardRequest(confirmacaoDePagamento);

			OrderRequest orderRequest = new OrderRequest();

			orderRequest.setOrderId(transactionId);

			V5 service = new V5();
			PaymentAPI port = service.getPaymentAPIImplPort();
			BindingProvider bindingProvider = (BindingProvider) port;
			@SuppressWarnings("rawtypes")
			List<Handler> handlerChain = bindingProvider.getBinding().getHandlerChain();
			handlerChain.add(new HeaderSoap(shopId, requestID, timeStamp, mode, authToken));
			// Binding.getHandlerChain returns a copy, so the chain must be set back on the binding
			// for the header handler to run.
			bindingProvider.getBinding().setHandlerChain(handlerChain);

			// Only the common, 3DS, payment, order and card parts are sent; the last three parts
			// are null.
			CreatePaymentResponse.CreatePaymentResult result = port.createPayment(commonRequest, threeDSRequest, paymentRequest, orderRequest, cardRequest, null, null, null);

			XStream xstream = new XStream();
			String representacao = xstream.toXML(result);
			log.info("//----------- XML PAYZEN RESP-------------");
			log.info(representacao);
			System.out.println(representacao);
			log.info("--------------------------------------//");

			// A response code above zero, or a status label of REFUSED in any case, counts as a
			// decline. The exception thrown here is caught below and replaced with the same
			// generic message.
			if (result.getCommonResponse().getResponseCode() > 0 || result.getCommonResponse().getTransactionStatusLabel().equalsIgnoreCase("REFUSED")) {// ERRO
				log.error("Mensagem PAYZEN ERRO COD: " + result.getCommonResponse().getResponseCode() + " MSG: " + result.getCommonResponse().getResponseCodeDetail() + "status:"
						+ result.getCommonResponse().getTransactionStatusLabel());
				throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
			}

			confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
			confirmacaoDePagamento.setSitefNsu(transactionId);
			confirmacaoDePagamento.setSitefNsuHost(result.getPaymentResponse().getExternalTransactionId());
			confirmacaoDePagamento.setPagamentoAutorizacao(result.getAuthorizationResponse().getNumber());
			confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
			log.info("Payzen TransactioID:" + transactionId);
			SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));

			return confirmacaoDePagamento;

		} catch (Exception e) {
			// Every failure, including a decline, reaches the caller with one fixed HTML-escaped
			// message; the cause appears only in the log.
			log.error("Erro no pagamento PAYZEN: ", e);
			throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");

		}
	}

	/**
	 * Finalizes a 3DS payment: no card, order or payment part is sent, only the getPaReq value as
	 * pares and the request id taken from MD. On success it fills the same fields as
	 * efetuarPagamento, with that request id as the NSU.
	 */
	public ConfirmacaoDePagamento efetuarPagamentoPayzen3DS(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException {
		log.info("payzen debito");
		try {

			String shopId = chave;
			String certificado = null;
			if (senha.contains("|")) {
				String[] keys = senha.split("\\|");
				certificado = keys[0];

			} else {
				certificado = senha;
			}

			String mode = isProducao ? "PRODUCTION" : "TEST";
			String requestID = UUID.randomUUID().toString();
			Calendar calendar = getCalendar();

			String timeStamp = getTimeStamp(calendar);

			String authToken = AuthToken.hmacsha256(requestID + timeStamp, certificado);

			CommonRequest commonRequest = new CommonRequest();
			Date cDate = calendar.getTime();
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(cDate);
			XMLGregorianCalendar data = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);

			commonRequest.setSubmissionDate(data);
			commonRequest.setPaymentSource("EC");
			ThreeDSRequest threeDSRequest = new ThreeDSRequest();

			CardRequest cardRequest = null;
			OrderRequest orderRequest = null;
			PaymentRequest paymentRequest = null;

			threeDSRequest.setMode(ThreeDSMode.ENABLED_FINALIZE);
			threeDSRequest.setPares(confirmacaoDePagamento.getPayzenPostBean().getPaReq());

			// MD must contain at least two "+"-separated parts, and the second one is the request
			// id, so "a+b" gives "b". With fewer parts an ArrayIndexOutOfBoundsException is raised
			// and reported through the catch.
			String[] keys = confirmacaoDePagamento.getPayzenPostBean().getMD().split("\\+");
			String requestId = keys[1];
			threeDSRequest.setRequestId(requestId);

			V5 service = new V5();
			PaymentAPI port = service.getPaymentAPIImplPort();
			BindingProvider bindingProvider = (BindingProvider) port;
			@SuppressWarnings("rawtypes")
			List<Handler> handlerChain = bindingProvider.getBinding().getHandlerChain();
			handlerChain.add(new HeaderSoap(shopId, requestID, timeStamp, mode, authToken));
			bindingProvider.getBinding().setHandlerChain(handlerChain);

			CreatePaymentResponse.CreatePaymentResult result = port.createPayment(commonRequest, threeDSRequest, paymentRequest, orderRequest, cardRequest, null, null, null);

			if (result == null) {
				log.error("Erro no pagamento Payzen:");
				throw new BusinessException("Erro no pagamento");
			}

			if (result.getCommonResponse().getResponseCode() > 0 || result.getCommonResponse().getTransactionStatusLabel().equalsIgnoreCase("REFUSED")) {// ERRO
				log.error("Mensagem PAYZEN ERRO COD: " + result.getCommonResponse().getResponseCode() + " MSG: " + result.getCommonResponse().getResponseCodeDetail() + "status:"
						+ result.getCommonResponse().getTransactionStatusLabel());
				// The gateway's own detail text is the message here; the catch below prefixes it
				// with "PAYZEN: ".
				throw new BusinessException(result.getCommonResponse().getResponseCodeDetail());
			}

			confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
			confirmacaoDePagamento.setSitefNsu(requestId);
			confirmacaoDePagamento.setSitefNsuHost(result.getPaymentResponse().getExternalTransactionId());
			confirmacaoDePagamento.setPagamentoAutorizacao(result.getAuthorizationResponse().getNumber());
			confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
			log.info("Payzen TransactioID:" + requestId);
			SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));

			return confirmacaoDePagamento;

		} catch (Exception e) {
			log.error("Erro no pagamento PAYZEN: ", e);
			throw new BusinessException("PAYZEN: " + e.getMessage());

		}
	}

	/**
	 * Primeira etapa do 3DS: cria o pagamento no modo de alistamento; a resposta (resultPayzen3ds) traz a URL do
	 * emissor, o PaReq e o id da requisicao que a finalizacao (efetuarPagamentoPayzen3DS) envia de volta.
	 */
	public ConfirmacaoDePagamento alistamento3DS(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException {
		log.info("payzen alistamento 3DS");
		try {
			PaymentRequest paymentRequest = new PaymentRequest();
			// BigDecimal.valueOf works from the double's decimal string; the result is then
			// converted to cents in the same way as in efetuarPagamento.
			BigDecimal vlr = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia());
			paymentRequest.setAmount(Long.parseLong((vlr.setScale(2, RoundingMode.HALF_UP)).toString().replace(".", "")));
			paymentRequest.setCurrency(986);
			paymentRequest.setPaymentOptionCode(String.valueOf(confirmacaoDePagamento.getParcelas()));

			CardRequest cardRequest = new CardRequest();
			cardRequest.setScheme(confirmacaoDePagamento.getBandeira().toUpperCase());
			// The mask is removed from the card number here, whereas createCardRequest sends
			// getCartao as stored.
			cardRequest.setNumber(ValidacaoUtil.retirarMascaraCartao(confirmacaoDePagamento.getCartao()));
			cardRequest.setExpiryMonth(confirmacaoDePagamento.getMes());
			cardRequest.setExpiryYear(confirmacaoDePagamento.getAno() < 100 ? 2000 + confirmacaoDePagamento.getAno() : confirmacaoDePagamento.getAno());
			cardRequest.setCardSecurityCode(confirmacaoDePagamento.getCvv());

			ThreeDSRequest threeDSRequest = new ThreeDSRequest();
			threeDSRequest.setMode(ThreeDSMode.ENABLED_CREATE);

			CommonRequest commonRequest = new CommonRequest();
			commonRequest.setPaymentSource("EC");
			// porta writes the submission date into this same commonRequest, so the object handed
			// to porta must be the one passed to createPayment.
			CreatePaymentResponse.CreatePaymentResult result = porta(chave, senha, isProducao, commonRequest).createPayment(commonRequest, threeDSRequest,
					paymentRequest, new OrderRequest(), cardRequest, null, null, null);

			if (result.getCommonResponse().getResponseCode() > 0 || "REFUSED".equalsIgnoreCase(result.getCommonResponse().getTransactionStatusLabel())) {
				log.error("Mensagem PAYZEN ERRO COD: " + result.getCommonResponse().getResponseCode() + " MSG: " + result.getCommonResponse().getResponseCodeDetail());
				throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
			}
			// The whole gateway result is kept on the bean; no payment fields are filled in until
			// finalization.
			confirmacaoDePagamento.setResultPayzen3ds(result);
			return confirmacaoDePagamento;
		} catch (BusinessException e) {
			// Declines keep their message; any other exception is wrapped with the "PAYZEN: "
			// prefix.
			throw e;
		} catch (Exception e) {
			log.error("Erro no alistamento PAYZEN: ", e);
			throw new BusinessException("PAYZEN: " + e.getMessage());
		}
	}

	/** Guarda o cartao no Payzen e devolve o token de pagamento dele; null se o Payzen recusar o cartao. */
	public String criarToken(TokenPayzen tokenPayzen, String chave, String senha, Boolean isProducao) throws BusinessException {
		try {
			CardRequest cardRequest = new CardRequest();
			cardRequest.setScheme(tokenPayzen.getBandeira());
			cardRequest.setNumber(ValidacaoUtil.retirarMascaraCartao(tokenPayzen.getNumeroCartao()));
			cardRequest.setExpiryMonth(tokenPayzen.getMes());
			cardRequest.setExpiryYear(tokenPayzen.getAno() < 100 ? 2000 + tokenPayzen.getAno() : tokenPayzen.getAno());
			cardRequest.setCardSecurityCode(tokenPayzen.getCvv());
			CommonRequest commonRequest = new CommonRequest();
			CreateTokenResponse.CreateTokenResult result = porta(chave, senha, isProducao, commonRequest).createToken(commonRequest, cardRequest);
			log.info("PAYZEN token: " + result.getCommonResponse().getTransactionStatusLabel() + " " + result.getCommonResponse().getResponseCodeDetail());
			// A response code above zero yields null instead of an exception; only failed calls
			// throw.
			return result.getCommonResponse().getResponseCode() > 0 ? null : result.getCommonResponse().getPaymentToken();
		} catch (Exception e) {
			log.error("Erro ao criar token PAYZEN: ", e);
			throw new BusinessException("PAYZEN: " + e.getMessage());
		}
	}

	/** Porta do servico com o cabecalho assinado (HMAC do id da requisicao e do horario) e a data de envio. */
	private PaymentAPI porta(String shopId, String senha, Boolean isProducao, CommonRequest commonRequest) throws Exception {
		String certificado = senha.contains("|") ? senha.split("\\|")[0] : senha;
		String requestID = UUID.randomUUID().toString();
		Calendar calendar = getCalendar();
		String timeStamp = getTimeStamp(calendar);
		String authToken = AuthToken.hmacsha256(requestID + timeStamp, certificado);
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(calendar.getTime());
		commonRequest.setSubmissionDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(c));
		PaymentAPI port = new V5().getPaymentAPIImplPort();
		BindingProvider bindingProvider = (BindingProvider) port;
		@SuppressWarnings("rawtypes")
		List<Handler> handlerChain = bindingProvider.getBinding().getHandlerChain();
		// A null isProducao selects TEST.
		handlerChain.add(new HeaderSoap(shopId, requestID, timeStamp, isProducao != null && isProducao ? "PRODUCTION" : "TEST", authToken));
		bindingProvider.getBinding().setHandlerChain(handlerChain);
		return port;
	}

	/**
	 * Cancels a Payzen payment. When confirmacaoDePagamento is given, its parameters and
	 * authorization override the other two arguments. A failed call, or a cancellation the gateway
	 * refuses (response code above zero), raises BusinessException.
	 */
	public void anularVendaOperadoraPayzen(ConfirmacaoDePagamento confirmacaoDePagamento, PagamentoParametros parametroPagamento, String autorizacaoPagamento) throws BusinessException {

		try {
			// When a confirmation is given, the parameters are looked up again from it and the
			// parametroPagamento argument is replaced.
			Boolean isAnulaVendaByPagamentoBs = ObjectUtil.isNotNull(confirmacaoDePagamento);
			if (isAnulaVendaByPagamentoBs)
				parametroPagamento = new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento, null);

			String shopId = parametroPagamento.getChave();
			// The key material comes from the parameter's ip field and is split on "|" in the same
			// way as in the other methods.
			String senha = parametroPagamento.getIp();
			String certificado = null;
			if (senha.contains("|")) {
				String[] keys = senha.split("\\|");
				certificado = keys[0];

			} else {
				certificado = senha;
			}

			String mode = parametroPagamento.getProducao() ? "PRODUCTION" : "TEST";
			String requestID = UUID.randomUUID().toString();

			// The time is taken and formatted in UTC without changing the JVM-wide default time zone.
			String timeStamp = getTimeStamp(getCalendar());

			String authToken = AuthToken.hmacsha256(requestID + timeStamp, certificado);

			new CancelPayment();
			QueryRequest queryRequest = new QueryRequest();
			String pagamentoAutorizacao = isAnulaVendaByPagamentoBs ? confirmacaoDePagamento.getPagamentoAutorizacao() : autorizacaoPagamento;

			// The payment to cancel is identified by the stored authorization value, which is sent
			// as the query uuid.
			queryRequest.setUuid(pagamentoAutorizacao);
			V5 service = new V5();
			PaymentAPI port = service.getPaymentAPIImplPort();
			BindingProvider bindingProvider = (BindingProvider) port;
			@SuppressWarnings("rawtypes")
			List<Handler> handlerChain = bindingProvider.getBinding().getHandlerChain();
			handlerChain.add(new HeaderSoap(shopId, requestID, timeStamp, mode, authToken));
			bindingProvider.getBinding().setHandlerChain(handlerChain);

			CancelPaymentResponse.CancelPaymentResult result = port.cancelPayment(null, queryRequest);

			XStream xstream = new XStream();
			String representacao = xstream.toXML(result);
			log.info("//----------- XML PAYZEN RESP-------------");
			log.info(representacao);
			System.out.println(representacao);
			log.info("--------------------------------------//");
			// Because the catch below also wraps this exception, the caller sees "ERRO
			// CANCELAMENTO PAYZEN: " followed by the gateway's detail text.
			if (result.getCommonResponse().getResponseCode() > 0) {
				throw new BusinessException(result.getCommonResponse().getResponseCodeDetail());
			}
		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO PAYZEN:", e);
			throw new BusinessException("ERRO CANCELAMENTO PAYZEN: " + e.getMessage());
		}
	}
	/**
	 * Takes the current time in a UTC calendar, so that the "Z" suffix added in getTimeStamp is
	 * accurate, without changing the process default time zone.
	 */
	private Calendar getCalendar(){
		TimeZone.getDefault();
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		return calendar;
	}

	/**
	 * When getToken equals "false" in any case, it sends the scheme, number and expiry; otherwise
	 * the token value itself is sent as the payment token and the number is left out. The CVV is
	 * sent in both cases, and a null token throws NullPointerException.
	 */
	private CardRequest createCardRequest(ConfirmacaoDePagamento confirmacaoDePagamento) {
		CardRequest cardRequest = new CardRequest();
		if (confirmacaoDePagamento.getToken().equalsIgnoreCase("false")) {
			cardRequest.setScheme(confirmacaoDePagamento.getBandeira().toUpperCase());
			cardRequest.setNumber(confirmacaoDePagamento.getCartao());

			cardRequest.setExpiryMonth(confirmacaoDePagamento.getMes());
			// A two-digit year is widened by adding 2000: 27 becomes 2027. A four-digit year is
			// used as is.
			cardRequest.setExpiryYear(confirmacaoDePagamento.getAno() < 100 ? 2000 + confirmacaoDePagamento.getAno() : confirmacaoDePagamento.getAno());

		} else {

			cardRequest.setPaymentToken(confirmacaoDePagamento.getToken());
		}

		cardRequest.setCardSecurityCode(confirmacaoDePagamento.getCvv());
		return cardRequest;
	}

	/**
	 * Formats the time in UTC as "yyyy-MM-dd-HH:mm:ss", swaps the dash at index 10 for "T" and
	 * appends "Z", so 14:05:09 ends in "T14:05:09Z". efetuarPagamento reads the order id from the
	 * fixed positions of this result.
	 */
	private String getTimeStamp(Calendar calendar) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String timeStamp = sdf.format(calendar.getTime());
		timeStamp = timeStamp.substring(0, 10) + "T" + timeStamp.substring(11, timeStamp.length()) + "Z";
		return timeStamp;
	}
}
