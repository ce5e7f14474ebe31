/*
 * Simulates a card payment without contacting any payment operator. efetuarPagamento first logs
 * the cardholder data through logarValoresCartao. It then fills the confirmation with fixed
 * gateway, NSU, authorization, transaction, order and payment identifiers and the CREDIT payment
 * type. Any exception is logged and replaced by a BusinessException with a generic message.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.util.BusinessException;

import org.apache.log4j.Logger;

/**
 * Sistema de bilhetagem de passagens
 * Classe para pagamento de teste, sem operadora real
 *
 */

public class PagamentoLanbemex {
	
	private static Logger log = Logger.getLogger(PagamentoCielo.class);
	
	
	/**
	 * Iniciar pagamento recebendo o objeto da confirmação
	 * @param confirmacaoDePagamento
	 * @throws BusinessException
	 */
	public void efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		// The cause of any failure, including a NullPointerException from a null confirmation or
		// operator name, is kept only in the log; the caller sees just the generic message.
		try{

			logarValoresCartao(confirmacaoDePagamento);
			
			
			confirmacaoDePagamento.setGateway("rj");


			// Upper-cases the operator name the caller already set, so a null operator fails the
			// payment here.
			confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getPagamentoOperadora().toUpperCase());
			confirmacaoDePagamento.setSitefNsu("123456");
			confirmacaoDePagamento.setSitefNsuHost("123456789");
			confirmacaoDePagamento.setPagamentoAutorizacao("000000");
			// Stores the card number exactly as received; the masked form is used only for
			// logging.
			confirmacaoDePagamento.setPagamentoCartao(confirmacaoDePagamento.getCartao());
			confirmacaoDePagamento.setTid("111111"); 
			
	 		confirmacaoDePagamento.setMerchantOrderId("111111111");
			confirmacaoDePagamento.setPaymentId("111111");
			confirmacaoDePagamento.setTipoPagamento("CREDIT");
			

		}catch(Exception e){
			log.error("pagamento ACME TESTE erro:", e);
			throw new BusinessException("AcmeConsultoria: Nao foi possivel concluir a transacao!");
		}
	}
	
	/**
	 * Example of the masking: a 16-digit number logs as **** plus its last four digits, four
	 * digits or fewer log only ****, null logs null, and the CVV is logged only as its length.
	 */
	private void logarValoresCartao(ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		String cartao = confirmacaoDePagamento.getCartao();
		// Somente os ultimos 4 digitos do cartao e o tamanho do CVV vao para o log
		String cartaoMascarado = cartao == null ? null
				: (cartao.length() > 4 ? "****" + cartao.substring(cartao.length() - 4) : "****");
		
		log.info(" - --------------------------:");
		log.info(" - ---PAGAMENTO DE TESTE ACMECONSULTORIA");
		log.info(" Nome - ----:" + confirmacaoDePagamento.getTitularCartao());
		log.info(" Numero Cartao - ----:" + cartaoMascarado);
		log.info(" Nome Cvv- ----:" + (confirmacaoDePagamento.getCvv() != null ? confirmacaoDePagamento.getCvv().length() : null));
		log.info(" data cartao - ----:" + confirmacaoDePagamento.getMes() + "/" + confirmacaoDePagamento.getAno());
		
	}
	

}
