/*
 * Charges and refunds card payments through the evtavia gateway client. efetuarPagamento builds an
 * authorize request from a ConfirmacaoDePagamento and sends it. On capture it copies the gateway's
 * ids, codes and token back onto that same confirmation. anularVendaOperadoraEvtavia depends on
 * that earlier step, because it reuses the evtavia transaction id stored on the confirmation to
 * refund the full amount. The charge reports failures by throwing BusinessException. The refund
 * never throws; it only logs.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.evtavia.constantes.PlanoPagamento;
import br.com.evtavia.constantes.StatusCartao;
import br.com.evtavia.pagador.AuthorizeTransactionRequest;
import br.com.evtavia.pagador.AuthorizeTransactionResponse;
import br.com.evtavia.pagador.CreditCardDataRequest;
import br.com.evtavia.pagador.CreditCardDataResponse;
import br.com.evtavia.pagador.CustomerDataRequest;
import br.com.evtavia.pagador.ErrorReportDataResponse;
import br.com.evtavia.pagador.OrderDataRequest;
import br.com.evtavia.pagador.PaymentDataRequest;
import br.com.evtavia.pagador.RefundCreditCardTransactionRequest;
import br.com.evtavia.pagador.RefundCreditCardTransactionResponse;
import br.com.evtavia.pagador.TransactionDataRequest;
import br.com.evtavia.pagador.TransactionDataResponse;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.axis.types.UnsignedByte;
import org.apache.log4j.Logger;

public class PagamentoEvtavia {

	/**
	 * Resolved from the application context when this object is constructed; used only to read the
	 * installment-plan parameter.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class); 

	private static Logger log = Logger.getLogger(PagamentoEvtavia.class);
	
	/**
	 * Either returns the same confirmation object, updated when captured, or throws
	 * BusinessException. It throws for a RemoteException, a NAO_AUTORIZADA status, or an
	 * unsuccessful response, whose error messages are joined into the exception text.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(
			ConfirmacaoDePagamento confirmacaoDePagamento,
			String merchantId,	UnsignedByte tipoTransacao, Boolean producao) throws BusinessException{
	
		log.info("Iniciando pagamento EvtaVia");

		SimpleDateFormat sf = new SimpleDateFormat("yyMMddHHmmss");
		// The order id is a 12-digit yyMMddHHmmss timestamp followed by the client id, so client
		// 42 gets twelve digits then "42". Two orders for the same client within one second get
		// the same id.
		String orderId = sf.format(new Date()).concat(confirmacaoDePagamento.getCliente().getClienteId().toString());
		log.info("EVTAVIA");
		log.info("Operadora : " + confirmacaoDePagamento.getBandeira());
		log.info("Valor     : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia());
		log.info("Cliente   : " + confirmacaoDePagamento.getTitularCartao());
		log.info("Parcelas  : " + confirmacaoDePagamento.getParcelas());
		log.info("merchantId: " + merchantId);
		log.info("Order Id  : " + orderId);
		log.info("Tipo      : " + tipoTransacao.toString());

		AuthorizeTransactionRequest requestAuthorize = new AuthorizeTransactionRequest();
		//Seta Order Data
		OrderDataRequest orderData = new OrderDataRequest();
		orderData.setMerchantId(merchantId);
		orderData.setOrderId(orderId);
		requestAuthorize.setOrderData(orderData);
		// Seta Cliente
		CustomerDataRequest customerData = new CustomerDataRequest();
		customerData.setCustomerName( confirmacaoDePagamento.getCliente().getNome());
		customerData.setCustomerEmail(confirmacaoDePagamento.getCliente().getEmail());
		customerData.setCustomerIdentity(confirmacaoDePagamento.getCliente().getDocumento());
		requestAuthorize.setCustomerData(customerData);
		//Seta Cartão
		CreditCardDataRequest creditCard = new CreditCardDataRequest();
		// Converts the amount to whole cents as text: 10.2 becomes "10.20" after HALF_UP to two
		// places, then "1020" once the dot is removed. If the cent count exceeds
		// Integer.MAX_VALUE, parseInt throws NumberFormatException.
		String totalString = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).setScale(2, RoundingMode.HALF_UP).toString().replace(".", "");
		creditCard.setAmount(Integer.parseInt(totalString)); //1020 = R$ 10,20
		creditCard.setCountry("BRA");
		creditCard.setCurrency("BRL");
		creditCard.setNumberOfPayments(confirmacaoDePagamento.getParcelas().shortValue());
		creditCard.setCardNumber(confirmacaoDePagamento.getCartao());
		creditCard.setCardSecurityCode(confirmacaoDePagamento.getCvv());
		// Builds MM/20YY, padding one-digit months: month 3 with year 27 gives "03/2027". The year
		// is appended after "20", so it is expected as two digits.
		creditCard.setCardExpirationDate(String.valueOf(confirmacaoDePagamento.getMes()).length()==1 ? "0"+confirmacaoDePagamento.getMes()+"/20"+confirmacaoDePagamento.getAno() : confirmacaoDePagamento.getMes()+"/20"+confirmacaoDePagamento.getAno());
		
		UnsignedByte planoPagamento = null;
		// With more than one installment, the "pagamento_opcao_parcelamento" parameter decides the
		// plan. A missing parameter or the value "LOJA" (any case) means store-financed; any other
		// value means card-administrator installments. One installment or fewer is always a single
		// cash-credit charge.
		if (confirmacaoDePagamento.getParcelas().intValue() > 1) {
			Parametros parametroParcelamento = parametrosService.buscarPorChave("pagamento_opcao_parcelamento");
			if (parametroParcelamento != null && !parametroParcelamento.getValor().toUpperCase().equals("LOJA")) {
				planoPagamento = PlanoPagamento.PARCELADO_ADMINISTRADORA;
			} else {
				planoPagamento = PlanoPagamento.PARCELADO_LOJA;
			} 
		} else {
			planoPagamento = PlanoPagamento.CREDITO_A_VISTA;
		}
		
		// Brand labels are compared in upper case against the same labels FormaPagoBandeira uses.
		// Only VISA, MASTERCARD, AMERICAN EXPRESS, DINERS and ELO get codes 500 to 504; any other
		// label, including "MASTER", is sent as 997.
		short metodoPagamento = -1;
		String bandeira = confirmacaoDePagamento.getBandeira();
		if(bandeira.toUpperCase().equals("VISA")) {
			metodoPagamento = 500;
		}else if(bandeira.toUpperCase().equals("MASTERCARD")) {
			metodoPagamento = 501;
		}else if(bandeira.toUpperCase().equals("AMERICAN EXPRESS")) {
			metodoPagamento = 502;
		}else if(bandeira.toUpperCase().equals("DINERS")) {
			metodoPagamento = 503;
		}else if(bandeira.toUpperCase().equals("ELO")) {
			metodoPagamento = 504;
		}else {
			metodoPagamento = 997; // Outros
		}
		creditCard.setPaymentMethod(metodoPagamento);
		creditCard.setPaymentPlan(planoPagamento);
		creditCard.setTransactionType(tipoTransacao);
		// The card is flagged for saving, and on capture the token returned in the response is
		// copied into the evtavia entity.
		creditCard.setSaveCreditCard(true);

		// Exactly one payment entry is sent, which is why the response is read at index 0.
		requestAuthorize.setPaymentDataCollection( new PaymentDataRequest[] { creditCard } );
		requestAuthorize.setVersion("1.1");
		// A fresh random request id is generated on every attempt, so a retry is a new request.
		requestAuthorize.setRequestId(UUID.randomUUID().toString());
		
		AuthorizeTransactionResponse authorize = null;
		try {
			authorize = br.com.lanbemex.evtavia.Util.getAutorizacao(requestAuthorize,producao);
		} catch (RemoteException e) {
			// Only the remote error's message is kept; the original exception is not attached as
			// the cause.
			throw new BusinessException("Erro no pagamento evtavia: " + e.getMessage());
		}
		
		XStream xstream = new XStream(); 
		String representacao = xstream.toXML(authorize);			
		log.info("//----------- XML EVTAVIA RESP-------------");
		log.info(representacao);
		log.info("--------------------------------------//");
		
		
		// A successful request can still hold a card status other than CAPTURADO or
		// NAO_AUTORIZADA. That case returns the confirmation without any evtavia data set.
		if( authorize.isSuccess() ) {
			CreditCardDataResponse cardResponse = (CreditCardDataResponse) authorize
					.getPaymentDataCollection()[0];
			
			log.info("Requisicao realizada com sucesso");

			if( cardResponse.getStatus().equals(StatusCartao.CAPTURADO) ){
				log.info("Captura realizada");
				log.info("Transaction id  1 : " + cardResponse.getAcquirerTransactionId());
				log.info("Autorizacao     2 : " + cardResponse.getAuthorizationCode());
				log.info("Return Cod      3 : " + cardResponse.getReturnCode());
				log.info("Return MSG      4 : " + cardResponse.getReturnMessage());
				
				// Fully qualified because the entity shares its simple name with this class.
				br.com.lanbemex.vendaweb.entidades.PagamentoEvtavia evtavia = new br.com.lanbemex.vendaweb.entidades.PagamentoEvtavia();
				//PARA FACILITAR return
				confirmacaoDePagamento.setPagamentoAutorizacao(cardResponse.getAuthorizationCode());
				confirmacaoDePagamento.setPagamentoCartao(cardResponse.getMaskedCreditCardNumber());
				confirmacaoDePagamento.setPagamentoOperadora(bandeira);
				
				// The evtavia transaction id and the acquirer id are stored in the sitef NSU
				// fields of the confirmation.
				confirmacaoDePagamento.setSitefNsu(cardResponse.getEvtaviaTransactionId());
				confirmacaoDePagamento.setSitefNsuHost(cardResponse.getAcquirerTransactionId());
				//Parametros
				evtavia.setTransactionId(cardResponse.getEvtaviaTransactionId());
				evtavia.setAcquirerId(cardResponse.getAcquirerTransactionId());								
				evtavia.setAuthorizationCode(cardResponse.getAuthorizationCode());
				evtavia.setAuthenticationUrl(cardResponse.getAuthenticationUrl());
				evtavia.setCreditcardToken(cardResponse.getCreditCardToken());
				evtavia.setMaskedCreditcardNumber(cardResponse.getMaskedCreditCardNumber());
				evtavia.setPaymentMethod((int) cardResponse.getPaymentMethod());
				evtavia.setProofOfSale(cardResponse.getProofOfSale());
				evtavia.setReturnCode(cardResponse.getReturnCode());
				evtavia.setReturnMessage(cardResponse.getReturnMessage());
				// The service tax is copied only when the gateway returns one; otherwise the
				// entity field is left untouched.
				if(cardResponse.getServiceTaxAmount() != null)
				evtavia.setServiceTaxAmount(cardResponse.getServiceTaxAmount().intValue());
				evtavia.setStatus(cardResponse.getStatus().intValue());
				
				confirmacaoDePagamento.setEvtavia(evtavia);
				
			} else if( cardResponse.getStatus().equals(StatusCartao.NAO_AUTORIZADA) ){
				log.info("Nao capturado");
				throw new BusinessException("Nao autorizada: " + cardResponse.getReturnMessage());				
			}
			
			log.info("fim evtavia");
			return confirmacaoDePagamento;
		}
		
		//EM CASO DE ERRO FAZER UM FOR ABAIXO
		StringBuffer sb = new StringBuffer();
		for (ErrorReportDataResponse errors : authorize.getErrorReportDataCollection()) {
			sb.append(errors.getErrorMessage() + "\n");
		}
		throw new BusinessException("Erro na requisicao evtavia: " + sb.toString());
	}

	/**
	 * Refunds a captured charge in full, with service tax set to zero. The merchant id and
	 * transaction id come from the confirmation; the looked-up payment parameters supply only the
	 * production flag. The method returns nothing, so callers get no signal of success or failure;
	 * every failure path just logs.
	 */
	public void anularVendaOperadoraEvtavia(ConfirmacaoDePagamento confirmacaoDePagamento){

		log.info(" >>> DEVOLUCAO EVTAVIA");
		
		PagamentoParametros parametroPagamento = null;
		try {
			// If this lookup fails, the error is logged and the refund is not attempted.
			parametroPagamento = 
					new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento, confirmacaoDePagamento.getPagamentoEmpresaSigla());
		} catch (BusinessException e1) {
			log.error("Erro devolucao Evtavia!", e1);
			return;
		}

		RefundCreditCardTransactionRequest refund = new RefundCreditCardTransactionRequest();
		refund.setMerchantId(confirmacaoDePagamento.getEvtaviaMerchantId());
		// The request id reuses the evtavia transaction id from the original capture, so
		// getEvtavia() must be set.
		refund.setRequestId(confirmacaoDePagamento.getEvtavia().getTransactionId());
		refund.setVersion("1.1");
		TransactionDataRequest transactionRequest = new TransactionDataRequest();
		transactionRequest.setEvtaviaTransactionId(confirmacaoDePagamento.getEvtavia().getTransactionId());
		// Cents come from rounding value times 100: 10.2 times 100 is 1019.999..., which rounds to
		// 1020.
		transactionRequest.setAmount(Math.round(confirmacaoDePagamento.getVlrTotalTransacao() * 100)); //Valor completo
		transactionRequest.setServiceTaxAmount(new BigInteger("0"));
	    refund.setTransactionDataCollection(new TransactionDataRequest[] { transactionRequest });

		RefundCreditCardTransactionResponse authorize = null;
		try {
			// The request is serialized and logged before sending, so it appears in the log even
			// when the call then fails.
			XStream xstream = new XStream();
			String representacao = xstream.toXML(refund);			
			log.info("//----------- XML EVTAVIA REQ-------------");
			log.info(representacao);
			log.info("--------------------------------------//");
			authorize = br.com.lanbemex.evtavia.Util.refoundCreditCardTransaction(refund, parametroPagamento.getProducao());
		} catch (RemoteException e) {
			log.error("Erro devolucao Evtavia!", e);
			return;
		}

		// If the call threw RemoteException, the error was logged and the method has returned.
		XStream xstream = new XStream(); 
		String representacao = xstream.toXML(authorize);			
		log.info("//----------- XML EVTAVIA RESP-------------");
		log.info(representacao);
		log.info("--------------------------------------//");
		
		// On success, only the first transaction entry's code and message are logged. On failure,
		// no gateway error details are read.
		if(authorize.isSuccess()){
			TransactionDataResponse transactionData = authorize.getTransactionDataCollection()[0];
			
			log.info("BRASAG REFUND: " + transactionData.getReturnCode() + " - " + transactionData.getReturnMessage());
			
		}
		else{
			log.error("Erro devolucao Evtavia!");
		}
		
	}
	
}
