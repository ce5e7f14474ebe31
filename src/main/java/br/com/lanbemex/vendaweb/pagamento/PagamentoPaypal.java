/*
 * Drives the two calls of PayPal Express Checkout for a ticket sale.
 * pagamentoPaypalSetExpressCheckout sends one line item per outbound and return ticket, plus the
 * convenience fee, together with return and cancel addresses, and stores the token PayPal answers
 * with on the confirmation. pagamentoPaypalDoExpressCheckout completes the sale with a token and
 * payer ID and sets the confirmation's status from the acknowledgement. Both look up the company's
 * PayPal credentials through the payment parameters and build the same SDK configuration map. In
 * both, configurarEndereco may override the API endpoint from a stored parameter.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosPaypal;
import br.com.lanbemex.vendaweb.service.ParametrosPaypalService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import urn.ebay.api.PayPalAPI.DoExpressCheckoutPaymentReq;
import urn.ebay.api.PayPalAPI.DoExpressCheckoutPaymentRequestType;
import urn.ebay.api.PayPalAPI.DoExpressCheckoutPaymentResponseType;
import urn.ebay.api.PayPalAPI.PayPalAPIInterfaceServiceService;
import urn.ebay.api.PayPalAPI.SetExpressCheckoutReq;
import urn.ebay.api.PayPalAPI.SetExpressCheckoutRequestType;
import urn.ebay.api.PayPalAPI.SetExpressCheckoutResponseType;
import urn.ebay.apis.eBLBaseComponents.CurrencyCodeType;
import urn.ebay.apis.eBLBaseComponents.DoExpressCheckoutPaymentRequestDetailsType;
import urn.ebay.apis.eBLBaseComponents.ErrorType;
import urn.ebay.apis.eBLBaseComponents.PaymentActionCodeType;
import urn.ebay.apis.eBLBaseComponents.PaymentDetailsItemType;
import urn.ebay.apis.eBLBaseComponents.PaymentDetailsType;
import urn.ebay.apis.eBLBaseComponents.PaymentInfoType;
import urn.ebay.apis.eBLBaseComponents.SetExpressCheckoutRequestDetailsType;
import urn.ebay.apis.CoreComponentTypes.BasicAmountType;
import com.paypal.exception.ClientActionRequiredException;
import com.paypal.exception.HttpErrorException;
import com.paypal.exception.InvalidCredentialException;
import com.paypal.exception.InvalidResponseDataException;
import com.paypal.exception.MissingCredentialException;
import com.paypal.exception.SSLConfigurationException;
import com.paypal.sdk.exceptions.OAuthException;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class PagamentoPaypal {

	/**
	 * Resolved from the Spring context when the object is built, so instances can only be created
	 * once that context is available.
	 */
	private final ParametrosPaypalService parametrosPaypalService  = ApplicationContextHolder.getContext().getBean(ParametrosPaypalService.class);  
	private static Logger log = Logger.getLogger(PagamentoPaypal.class);
	
	/**
	 * Returns the confirmation with status CONFIRMADA or ANULADA; SDK and network failures
	 * propagate as the declared checked exceptions instead of being mapped to a status.
	 */
	public ConfirmacaoDePagamento pagamentoPaypalDoExpressCheckout(ConfirmacaoDePagamento confirmacaoDePagamento, String token, String payerID,String URL) throws SSLConfigurationException, InvalidCredentialException, HttpErrorException, InvalidResponseDataException, ClientActionRequiredException, MissingCredentialException, OAuthException, IOException, InterruptedException, ParserConfigurationException, SAXException, BusinessException {
		log.info("Paypal doExpressCheckout");

		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()+ confirmacaoDePagamento.getVlrTaxaConveniencia();

		log.info("Paypal Valor Total   : " + String.valueOf(BigDecimal.valueOf(vlrTransacao.doubleValue()).setScale(2,RoundingMode.HALF_UP)));

		PaymentDetailsType paymentDetail = new PaymentDetailsType();

		// Here URL is used as the notification address, unlike the set step, where it is the base
		// for the return and cancel paths.
		paymentDetail.setNotifyURL(URL);

		BasicAmountType orderTotal = new BasicAmountType();
		// The order total is sent as text with two decimals rounded half up, so 100.0 + 5.5
		// becomes 105.50, in BRL.
		orderTotal.setValue(String.valueOf(BigDecimal.valueOf(vlrTransacao.doubleValue()).setScale(2,RoundingMode.HALF_UP)));
		orderTotal.setCurrencyID(CurrencyCodeType.fromValue("BRL"));

		paymentDetail.setOrderTotal(orderTotal);
		// Sale is the same payment action requested in the set step.
		paymentDetail.setPaymentAction(PaymentActionCodeType.fromValue("Sale"));

		List<PaymentDetailsType> paymentDetails = new ArrayList<PaymentDetailsType>();
		paymentDetails.add(paymentDetail);

		DoExpressCheckoutPaymentRequestDetailsType doExpressCheckoutPaymentRequestDetails = new DoExpressCheckoutPaymentRequestDetailsType();

		// Token and payer ID identify the buyer's checkout; the payment details are sent again
		// because the completion request carries its own total.
		doExpressCheckoutPaymentRequestDetails.setToken(token);
		doExpressCheckoutPaymentRequestDetails.setPayerID(payerID);
		doExpressCheckoutPaymentRequestDetails.setPaymentDetails(paymentDetails);

		DoExpressCheckoutPaymentRequestType doExpressCheckoutPaymentRequest = new DoExpressCheckoutPaymentRequestType(doExpressCheckoutPaymentRequestDetails);
		// Both steps declare the same API version.
		doExpressCheckoutPaymentRequest.setVersion("104.0");

		DoExpressCheckoutPaymentReq doExpressCheckoutPaymentReq = new DoExpressCheckoutPaymentReq();
		doExpressCheckoutPaymentReq.setDoExpressCheckoutPaymentRequest(doExpressCheckoutPaymentRequest);

		// Credentials are chosen by the company acronym found in the payment parameters for this
		// confirmation.
		PagamentoParametros pp = new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento,null);
		ParametrosPaypal parametros = parametrosPaypalService.buscarParametrosPaypalPorEmpresa(pp.getEmpresaSigla());

		log.info("Parametros Paypal EMP : " + parametros.getEmpresaSigla());
		log.info("Parametros Paypal user: " + parametros.getUsername());
		log.info("Parametros Paypal pass: ****");
		log.info("Parametros Paypal sign: ****");

		Map<String, String> sdkConfig = new HashMap<String, String>();

		// A true production flag selects the live environment and false selects the sandbox; the
		// acct1 keys hold the single account the SDK signs with.
		sdkConfig.put("mode", (parametros.getProducao() ? "live" : "sandbox"));
		sdkConfig.put("acct1.UserName", parametros.getUsername());
		sdkConfig.put("acct1.Password", parametros.getPassword());
		sdkConfig.put("acct1.Signature", parametros.getSignature());
		// Called after the credentials are in the map and before the service is built, because the
		// service is created from this map.
		configurarEndereco(sdkConfig);

		PayPalAPIInterfaceServiceService service = new PayPalAPIInterfaceServiceService(sdkConfig);

		DoExpressCheckoutPaymentResponseType doExpressCheckoutPaymentResponse = service.doExpressCheckoutPayment(doExpressCheckoutPaymentReq);
		log.info("Payal Do ACK  : " + doExpressCheckoutPaymentResponse.getAck());
		log.info("Payal Do Curre: " + doExpressCheckoutPaymentResponse.getCorrelationID());

		// Any exception while reading the payment info, such as a response without details, is
		// swallowed, and the authorization is left as it was.
		try{

			List<PaymentInfoType> lsType = doExpressCheckoutPaymentResponse.getDoExpressCheckoutPaymentResponseDetails().getPaymentInfo();

			// Each payment info overwrites the authorization with its transaction ID, so the last
			// one is kept.
			for(PaymentInfoType pay: lsType){
				log.info("Payal Do Trans: " + pay.getTransactionID());
				confirmacaoDePagamento.setPagamentoAutorizacao(pay.getTransactionID());
			}
		}catch(Exception e){
			// resposta sem detalhes de pagamento: segue sem autorizacao
		}

		List<ErrorType> lsErros = new ArrayList<ErrorType>();

		lsErros = doExpressCheckoutPaymentResponse.getErrors();

		// Errors are only logged here; they do not by themselves decide the status.
		for (ErrorType erro : lsErros) {
			log.info("Erro cod: " + erro.getErrorCode());
			log.info("Erro msg: " + erro.getLongMessage());
		}

		// Only an acknowledgement whose text is exactly SUCCESS confirms the sale; every other
		// value annuls it.
		if(doExpressCheckoutPaymentResponse.getAck().toString().equals("SUCCESS")){
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA); 		
		}else{
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
		}

		return confirmacaoDePagamento;
	}



	/** Endereço da API do PayPal (parâmetro paypal_url_api); sem ele, o SDK usa o do modo (sandbox ou live). */
	private void configurarEndereco(Map<String, String> sdkConfig) {
		// Reads the paypal_url_api parameter through the Spring context on every call.
		String endereco = ApplicationContextHolder.getContext().getBean(ParametrosService.class).buscarValorPorChave("paypal_url_api");
		// A null or blank value leaves the map untouched; otherwise the trimmed value is used for
		// both the PayPalAPI and PayPalAPIAA endpoints.
		if (endereco != null && !endereco.trim().isEmpty()) {
			sdkConfig.put("service.EndPoint.PayPalAPI", endereco.trim());
			sdkConfig.put("service.EndPoint.PayPalAPIAA", endereco.trim());
		}
	}

	/**
	 * Returns the confirmation with paypalToken set when PayPal acknowledges SUCCESS, unchanged
	 * for any other acknowledgement, or null when the company has no PayPal parameters; a reported
	 * error is thrown as a BusinessException.
	 */
	public ConfirmacaoDePagamento pagamentoPaypalSetExpressCheckout(ConfirmacaoDePagamento confirmacaoDePagamento,String URL) throws BusinessException, HttpErrorException, InvalidResponseDataException, ClientActionRequiredException, MissingCredentialException, OAuthException, SSLConfigurationException, InvalidCredentialException, IOException, InterruptedException, ParserConfigurationException, SAXException {

		log.info(" >>> Pagamento PAYPAL - Iniciando Pagamento");

		log.info("Paypal setExpressCheckout");

		// A null seguro is treated as false, so items then use the price without insurance.
		Boolean seguro = confirmacaoDePagamento.getSeguro();

		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();

		log.info("Paypal Valor Total   : " + String.valueOf(BigDecimal.valueOf(vlrTransacao.doubleValue()).setScale(2,RoundingMode.HALF_UP)));
		log.info("Paypal Seguro: " + seguro);

		PaymentDetailsType paymentDetails = new PaymentDetailsType();
		paymentDetails.setPaymentAction(PaymentActionCodeType.fromValue("Sale"));

		List<PaymentDetailsItemType> lineItems = new ArrayList<PaymentDetailsItemType>();

		// Outbound tickets become line items first, then return tickets, each with quantity 1 and
		// a name built from origin, destination and seat.
		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda()) {

			BasicAmountType amt = new BasicAmountType();
			amt.setCurrencyID(CurrencyCodeType.fromValue("BRL"));
			// The insured price is used only when seguro is true.
			amt.setValue(seguro != null && seguro ? passagem.getPreco() : passagem.getPrecoSemSeguro());

			PaymentDetailsItemType item = new PaymentDetailsItemType();
			item.setQuantity(1);
			item.setName("Passagem " + passagem.getViagem().getOrigem() + " x " + passagem.getViagem().getDestino() + " (Poltrona " + passagem.getPassageiro().getPoltrona() + ")");

			log.info("Passagem " + passagem.getViagem().getOrigem() + " x " + passagem.getViagem().getDestino() + " (Poltrona " + passagem.getPassageiro().getPoltrona() + ")");
			log.info("Valor    " + (seguro != null && seguro ? passagem.getPreco() : passagem.getPrecoSemSeguro()));

			item.setAmount(amt);

			lineItems.add(item);

		}

		// Same mapping as the outbound loop, so return tickets are priced by the same insurance
		// rule.
		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemVolta()) {

			BasicAmountType amt = new BasicAmountType();
			amt.setCurrencyID(CurrencyCodeType.fromValue("BRL"));
			amt.setValue(seguro != null && seguro ? passagem.getPreco() : passagem.getPrecoSemSeguro());

			PaymentDetailsItemType item = new PaymentDetailsItemType();
			item.setQuantity(1);
			item.setName("Passagem " + passagem.getViagem().getOrigem() + " x " + passagem.getViagem().getDestino() + " (Poltrona " + passagem.getPassageiro().getPoltrona() + ")");

			log.info("Passagem " + passagem.getViagem().getOrigem() + " x " + passagem.getViagem().getDestino() + " (Poltrona " + passagem.getPassageiro().getPoltrona() + ")");
			log.info("Valor    " + (seguro != null && seguro ? passagem.getPreco() : passagem.getPrecoSemSeguro()));

			item.setAmount(amt);

			lineItems.add(item);

		}

		// The fee becomes its own item only when it is positive, rounded half up to two decimals;
		// a zero fee adds no item.
		if(confirmacaoDePagamento.getVlrTaxaConveniencia() > 0){

			BasicAmountType amt = new BasicAmountType();

			amt.setCurrencyID(CurrencyCodeType.fromValue("BRL"));
			amt.setValue(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue()).setScale(2,RoundingMode.HALF_UP)));

			PaymentDetailsItemType item = new PaymentDetailsItemType();

			item.setQuantity(1);
			item.setName("Taxa de Conveniencia");

			log.info("Taxa de Conveniencia");

			item.setAmount(amt);

			lineItems.add(item);
		}

		paymentDetails.setPaymentDetailsItem(lineItems);

		BasicAmountType orderTotal = new BasicAmountType();
		orderTotal.setCurrencyID(CurrencyCodeType.fromValue("BRL"));
		// The order total comes from the confirmation's total plus fee, not from summing the line
		// items built above.
		orderTotal.setValue(String.valueOf(BigDecimal.valueOf(vlrTransacao.doubleValue()).setScale(2,RoundingMode.HALF_UP)));

		paymentDetails.setOrderTotal(orderTotal);

		List<PaymentDetailsType> paymentDetailsList = new ArrayList<PaymentDetailsType>();
		paymentDetailsList.add(paymentDetails);

		SetExpressCheckoutRequestDetailsType setExpressCheckoutRequestDetails = new SetExpressCheckoutRequestDetailsType();

		// Return and cancel addresses append fixed paths to URL, so a base X gives
		// X/pagamento/paypal/success/; URL is therefore expected without a trailing slash.
		setExpressCheckoutRequestDetails.setReturnURL(URL+ "/pagamento/paypal/success/");
		setExpressCheckoutRequestDetails.setCancelURL(URL+ "/pagamento/paypal/cancel/");
		setExpressCheckoutRequestDetails.setPaymentDetails(paymentDetailsList);


		SetExpressCheckoutRequestType setExpressCheckoutRequest = new SetExpressCheckoutRequestType(setExpressCheckoutRequestDetails);
		setExpressCheckoutRequest.setVersion("104.0");

		SetExpressCheckoutReq setExpressCheckoutReq = new SetExpressCheckoutReq();
		setExpressCheckoutReq.setSetExpressCheckoutRequest(setExpressCheckoutRequest);

		Map<String, String> sdkConfig = new HashMap<String, String>();

		PagamentoParametros pp = new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento,null);
		ParametrosPaypal parametros = parametrosPaypalService.buscarParametrosPaypalPorEmpresa(pp.getEmpresaSigla());

		// Missing PayPal parameters for the company end the call with null instead of an
		// exception, so callers must check for null.
		if(parametros == null){
			log.error("Parametros Paypal nao configurado Empresa (" + pp.getEmpresaSigla() +")");
			return null;
		}

		log.info("Parametros Paypal EMP : " + parametros.getEmpresaSigla());
		log.info("Parametros Paypal user: " + parametros.getUsername());
		log.info("Parametros Paypal pass: ****");
		log.info("Parametros Paypal sign: ****");

		sdkConfig.put("mode", (parametros.getProducao() ? "live" : "sandbox"));
		sdkConfig.put("acct1.UserName", parametros.getUsername());
		sdkConfig.put("acct1.Password", parametros.getPassword());
		sdkConfig.put("acct1.Signature", parametros.getSignature());
		configurarEndereco(sdkConfig);

		PayPalAPIInterfaceServiceService service = new PayPalAPIInterfaceServiceService(sdkConfig);

		// Any SDK failure here propagates as one of the declared checked exceptions.
		SetExpressCheckoutResponseType setExpressCheckoutResponse = service.setExpressCheckout(setExpressCheckoutReq);

		log.info("Payal Token: " + setExpressCheckoutResponse.getToken());
		log.info("Payal ACK  : " + setExpressCheckoutResponse.getAck());
		log.info("Payal Curre: " + setExpressCheckoutResponse.getCorrelationID());

		List<ErrorType> lsErros = new ArrayList<ErrorType>();

		lsErros = setExpressCheckoutResponse.getErrors();

		// The first reported error throws, so later errors are neither logged nor included in the
		// message.
		for (ErrorType erro : lsErros) {
			log.error("Erro cod: " + erro.getErrorCode());
			log.error("Erro msg: " + erro.getLongMessage());
			throw new BusinessException("Paypal: " + erro.getLongMessage());
		}

		// The token is stored only for an acknowledgement reading exactly SUCCESS; otherwise the
		// confirmation comes back without a token and no exception is thrown.
		if(setExpressCheckoutResponse.getAck().toString().equals("SUCCESS")){
			confirmacaoDePagamento.setPaypalToken(setExpressCheckoutResponse.getToken());		
		}


		return confirmacaoDePagamento;
	}
}
