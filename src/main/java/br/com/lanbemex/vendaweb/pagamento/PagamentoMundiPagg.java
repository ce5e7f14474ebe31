/*
 * Charges a card sale through the MundiPagg gateway and writes the gateway's answer onto the
 * ConfirmacaoDePagamento it was given. efetuarPagamento turns the confirmation's total, fee, brand
 * and card data into a CreditCardTransaction and sends it with the merchant key from the payment
 * parameters. It then copies the order key, transaction key, sequential number, authorization code
 * and card number back, and turns a refused order into a BusinessException.
 * anularVendaOperadoraMundipag reverses an order by the order key that efetuarPagamento stored, so
 * a sale must be made before it can be annulled.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.mundipagg.PagarMundiPagg;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.util.BusinessException;

import com.mundipagg.schemas.CreateOrderResponse;
import com.mundipagg.schemas.CreditCardBrandEnum;
import com.mundipagg.schemas.CreditCardOperationEnum;
import com.mundipagg.schemas.CreditCardTransaction;
import com.mundipagg.schemas.CreditCardTransactionResult;
import com.mundipagg.schemas.ErrorItem;
import com.mundipagg.schemas.ErrorReport;
import com.mundipagg.schemas.ManageOrderResponse;
import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

public class PagamentoMundiPagg {

	private static Logger log = Logger.getLogger(PagamentoMundiPagg.class);
	
	/**
	 * Returns the same object it receives, filled in. Brands handled without the gateway come back
	 * with only the card number recorded, and any failure while calling the gateway surfaces as a
	 * BusinessException.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento)  throws BusinessException {
		
		// A null production flag counts as production, so the transaction gets payment method code
		// 0 unless the parameters explicitly say false.
		Boolean producao = confirmacaoDePagamento.getParametroPagamento().getProducao() == null ? true : confirmacaoDePagamento.getParametroPagamento().getProducao();
		
		log.info("Iniciando Pagamento MundiPagg");
		
		CreditCardTransaction creditCardTransaction = new CreditCardTransaction();
    	
		// The charged amount is the ticket total plus the convenience fee; both getters are
		// unboxed here, so neither may be null.
		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
		
    	// Converts reais to cents by rounding half up to two decimals and dropping the point: 12.5
    	// + 1.0 gives 13.50, then the text 1350, then 1350 cents.
    	creditCardTransaction.setAmountInCents(Long.valueOf(String.valueOf(BigDecimal.valueOf(vlrTransacao.doubleValue()).setScale(2,RoundingMode.HALF_UP)).replace(".", "")));
    	
    	String bandeira = confirmacaoDePagamento.getBandeira();
    	
    	// Brand names are compared in upper case; a value not listed below leaves the transaction
    	// without a brand enum, but it is still sent to the gateway.
    	if (bandeira.toUpperCase().equals("VISA")){
    		creditCardTransaction.setCreditCardBrandEnum(CreditCardBrandEnum.Visa);
    	}else if (bandeira.toUpperCase().equals("MASTERCARD") || bandeira.toUpperCase().equals("MASTER")){
    		creditCardTransaction.setCreditCardBrandEnum(CreditCardBrandEnum.Mastercard);
    	}else if (bandeira.toUpperCase().equals("DINERS")){
    		creditCardTransaction.setCreditCardBrandEnum(CreditCardBrandEnum.Diners);
    	}else if (bandeira.toUpperCase().equals("RIOCARD") || bandeira.toUpperCase().equals("RESERVA")){
    		creditCardTransaction.setCreditCardBrandEnum(CreditCardBrandEnum.RioCard);
    	}else if (bandeira.toUpperCase().equals("FATURADO")  || bandeira.toUpperCase().equals("TERCEIRIZADO")){
    		creditCardTransaction.setCreditCardBrandEnum(CreditCardBrandEnum.Faturado);
    	}
    	    	    	
    	creditCardTransaction.setCreditCardNumber(confirmacaoDePagamento.getCartao());
    	creditCardTransaction.setExpMonth(confirmacaoDePagamento.getMes());
    	creditCardTransaction.setExpYear(confirmacaoDePagamento.getAno());
    	creditCardTransaction.setHolderName(confirmacaoDePagamento.getTitularCartao());
    	creditCardTransaction.setSecurityCode(confirmacaoDePagamento.getCvv());
    	creditCardTransaction.setPaymentMethodCode(producao ? 0: 1);
    	creditCardTransaction.setInstallmentCount(confirmacaoDePagamento.getParcelas());
    	
    	log.info("MUNDIPAGG");
    	log.info("Operadora: " +  creditCardTransaction.getCreditCardBrandEnum());
    	log.info("Valor    : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa : " + confirmacaoDePagamento.getVlrTaxaConveniencia()  + 
    			" = " +  (confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia()) );
    	
    	log.info("ValorCent: " + creditCardTransaction.getAmountInCents());
    	log.info("Cliente  : " + confirmacaoDePagamento.getTitularCartao());
    	log.info("Parcelas : " + confirmacaoDePagamento.getParcelas());
    	log.info("PaymentMethodCode  : " + creditCardTransaction.getPaymentMethodCode());
    	
    	creditCardTransaction.setCreditCardOperationEnum(CreditCardOperationEnum.AuthAndCapture);
    	
    	// bandeiras sem cobranca na operadora: apenas registra o cartao informado
    	if (bandeira.toUpperCase().equals("RIOCARD") || 
    			bandeira.toUpperCase().equals("FATURADO") || 
    			bandeira.toUpperCase().equals("TERCEIRIZADO") || 
    			bandeira.toUpperCase().equals("RESERVA")){
    		// On this path no order key, NSU or authorization is set; only the card number typed
    		// in is kept.
    		confirmacaoDePagamento.setPagamentoCartao(confirmacaoDePagamento.getCartao());
    	}else{
    		PagarMundiPagg pagarMundiPagg = new PagarMundiPagg();
    		CreateOrderResponse resp = new CreateOrderResponse();

    		try {
    			// The order key is stored before success is checked, so it stays on the
    			// confirmation even when the order is refused.
    			resp = pagarMundiPagg.pagamentoCartao(creditCardTransaction,confirmacaoDePagamento.getParametroPagamento().getChave());
    			confirmacaoDePagamento.setOrderKey(resp.getOrderKey());
    			
    			if (resp.getSuccess()){
    				// Each result overwrites the same fields, so with several results the last one
    				// wins; the host NSU joins order key and transaction key with a pipe, as in
    				// orderKey|transactionKey.
    				for (CreditCardTransactionResult item : resp.getCreditCardTransactionResultCollection()) {
    					log.info("Transaction key 1 : " + item.getTransactionKey());
    					log.info("Autorizacao     2 : " + item.getAuthorizationCode());
    					log.info("NSU (uniqSeqNu) 3 : " + item.getUniqueSequentialNumber());
    					log.info("Order Key       4 : " + resp.getOrderKey());
    					log.info("Valor  inCents  5 : " + item.getAmountInCents());
    					log.info("Credit Card Num 6 : " + item.getCreditCardNumber());
    					
    					confirmacaoDePagamento.setSitefNsuHost(resp.getOrderKey() + "|" + item.getTransactionKey());
    					confirmacaoDePagamento.setSitefNsu(item.getUniqueSequentialNumber());
    					confirmacaoDePagamento.setPagamentoAutorizacao(item.getAuthorizationCode());
    					confirmacaoDePagamento.setPagamentoCartao(item.getCreditCardNumber());
    					confirmacaoDePagamento.setPagamentoOperadora(bandeira.toUpperCase());
    				}
    			}else{
    				
    				// The whole response is serialized to XML with XStream only so it can be
    				// logged, before the error is examined.
    				XStream xstream = new XStream();
    		        String representacao = xstream.toXML(resp);

    		        log.info("//----- XML MUNDIPAGG RESPOSTA ERRO ----");
    		        log.info(representacao);
    		        log.info("--------------------------------------//");
    				
    				if (resp.getErrorReport() != null){
    					ErrorReport errorReport = resp.getErrorReport();
    					
    					// Only the first error item is used, because the throw leaves the loop on
    					// its first pass.
    					for( ErrorItem errorItem: errorReport.getErrorItemCollection()) {
    						log.info("O seguinte erro ocorreu :" +  errorItem.getDescription());
    						log.error("O seguinte erro ocorreu :" +  errorItem.getDescription());
    						throw new BusinessException(errorItem.getDescription());
    					}
    				}else if (resp.getCreditCardTransactionResultCollection() != null){
    					// Without an error report, the acquirer message of the first transaction
    					// result becomes the error text.
    					CreditCardTransactionResult[] resultados = resp.getCreditCardTransactionResultCollection();
    					
    					log.info("O seguinte erro ocorreu :" +  resultados[0].getAcquirerMessage());
    					log.error("O seguinte erro ocorreu :" +  resultados[0].getAcquirerMessage());
    					throw new BusinessException(resultados[0].getAcquirerMessage());
    				}
    				// Reached when the response has neither an error report nor results, or when
    				// the error report holds no items.
    				throw new BusinessException("Pagamento nao autorizado");
    				
    			}
    		} catch (Exception e) {
    			// This catch also receives the BusinessExceptions thrown above, so every failure
    			// reaches the caller with a prefix, for example "Erro no pagamento : Pagamento nao
    			// autorizado".
    			log.error("Erro no pagamento MundiPagg : " + e.getMessage()); 
    			throw new BusinessException("Erro no pagamento : " + e.getMessage());
    		}
    	}
		return confirmacaoDePagamento;
	}

	/**
	 * Reverses a MundiPagg order using the merchant key and the order key stored by
	 * efetuarPagamento; the outcome is only logged, never thrown or returned.
	 */
	public void anularVendaOperadoraMundipag(ConfirmacaoDePagamento confirmaPagamento) {
		ManageOrderResponse respDevolucao = PagarMundiPagg.devolucao(confirmaPagamento.getMerchantKey(),confirmaPagamento.getOrderKey());
		
		if (respDevolucao.getSuccess()){
    		
			for (CreditCardTransactionResult item : respDevolucao.getCreditCardTransactionResultCollection()) {
        		log.info("Transacao Cancelada 1 " + item.getTransactionKey());        		        		
        	}    		
    	}else{
    		ErrorReport error = respDevolucao.getErrorReport();
        	for (ErrorItem erro : error.getErrorItemCollection()) {
        		log.error("O seguinte erro ocorreu :" +  erro.getDescription()); 
        	}   		
    	}
	}
}
