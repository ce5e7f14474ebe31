/*
 * Charges a card nonce in USD through AcessoSquareup and later refunds that charge.
 * efetuarPagamento fills the ConfirmacaoDePagamento with the transaction id (sitefNsu), the first
 * tender id (sitefNsuHost) and the idempotency key (pagamentoAutorizacao).
 * anularVendaOperadoraSquareup reads those three back, so a refund only works on a confirmation
 * that went through a successful payment. Both methods charge or refund total plus convenience fee
 * in cents, and both log any failure and rethrow it as BusinessException.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.squareup.AmountMoney;
import br.com.lanbemex.squareup.RefundRequest;
import br.com.lanbemex.squareup.RefundResponse;
import br.com.lanbemex.squareup.Tender;
import br.com.lanbemex.squareup.TransactionRequest;
import br.com.lanbemex.squareup.TransactionResponse;
import br.com.lanbemex.squareup.util.AcessoSquareup;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class PagamentoSquareup {

	private static Logger log = Logger.getLogger(PagamentoSquareup.class);

	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String chave,
			String senha, Boolean isProducao) throws BusinessException {

		try {

			TransactionRequest t = new TransactionRequest();
			AmountMoney dinheiro = new AmountMoney();

			// Cents are built by rounding to two places and dropping the point: 49.9 + 5.0 gives
			// "54.90", then 5490. Double noise such as 54.900000000000006 is absorbed by the
			// HALF_UP rounding. An amount beyond the int range makes parseInt throw, which ends in
			// the catch below.
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()
					+ confirmacaoDePagamento.getVlrTaxaConveniencia();
			dinheiro.setAmount(Integer.parseInt(String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP))
					.replace(".", "")));
			dinheiro.setCurrency("USD");
			t.setCardNonce(confirmacaoDePagamento.getCartao());
			t.setAmountMoney(dinheiro);
			t.setDelayCapture(false);
			// This key is stored as pagamentoAutorizacao and is sent again as the refund's
			// idempotency key.
			t.setIdempotency_key(
					confirmacaoDePagamento.getCliente().getClienteId() + new DateUtil().retornaDataEmNumeral(new Date()));

			AcessoSquareup squareup = new AcessoSquareup(isProducao, chave, senha);
			TransactionResponse resposta = squareup.transaction(t);

			if (resposta == null) {
				// This message never reaches the caller, because the catch below replaces it with
				// its own text.
				throw new BusinessException(
						"Your transaction can not be processed, check your card details, and try again.");
			}
			confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
			confirmacaoDePagamento.setSitefNsu(resposta.getTransaction().getId());
			// The first tender's id is kept because the refund must name the tender it returns
			// money to.
			confirmacaoDePagamento.setSitefNsuHost(((Tender) resposta.getTransaction().getTenders().get(0)).getId());
			confirmacaoDePagamento.setPagamentoAutorizacao(t.getIdempotency_key());
			// Only a nonce was sent, so there is no card number to store.
			confirmacaoDePagamento.setPagamentoCartao("");
			log.info("Squareup TransactioID:" + resposta.getTransaction().getId());
			SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));

		} catch (Exception e) {
			log.error("pagamento Squareup:", e);
			throw new BusinessException(
					"SQUAREUP ERRO: Your transaction can not be processed, check your card details, and try again.");
		}
		return confirmacaoDePagamento;
		
	}
	
	/**
	 * Refunds the full amount of an earlier payment, using the ids stored by efetuarPagamento.
	 * An error, no answer or a refund the provider rejects (REJECTED, FAILED) raises
	 * BusinessException.
	 */
	public void anularVendaOperadoraSquareup(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		log.info(" >>> DEVOLUCAO SQUAREUP Filiacao: "
				+ confirmacaoDePagamento.getParametroPagamento().getChave() + " Prod: "
				+ confirmacaoDePagamento.getParametroPagamento().getProducao());
		try {
			RefundRequest request = new RefundRequest();
			RefundResponse response = new RefundResponse();
			// The third argument here comes from getIp(), whereas the payment passes the senha
			// parameter in that position.
			AcessoSquareup squareup = new AcessoSquareup(confirmacaoDePagamento.getParametroPagamento().getProducao(),
					confirmacaoDePagamento.getParametroPagamento().getChave(),
					confirmacaoDePagamento.getParametroPagamento().getIp());
			AmountMoney dinheiro = new AmountMoney();

			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()
					+ confirmacaoDePagamento.getVlrTaxaConveniencia();
			dinheiro.setAmount(Integer.parseInt(String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP))
					.replace(".", "")));
			dinheiro.setCurrency("USD");
			request.setAmountMoney(dinheiro);
			request.setIdempotencyKey(confirmacaoDePagamento.getPagamentoAutorizacao());
			request.setTenderId(confirmacaoDePagamento.getSitefNsuHost());
			// The transaction id saved in sitefNsu selects the payment, and the tender id in the
			// request selects the tender within it. Statuses other than REJECTED or FAILED are
			// accepted as success.
			response = squareup.refund(request, confirmacaoDePagamento.getSitefNsu());
			if (response == null || "REJECTED".equals(response.getStatus()) || "FAILED".equals(response.getStatus())) {
				throw new BusinessException("Refund " + (response == null ? "without answer" : response.getStatus()));
			}
			
		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO SQUAREUP :  ", e);
			// The original message is kept, so a rejection reaches the caller as "ERRO
			// CANCELAMENTO SQUAREUP: Refund REJECTED".
			throw new BusinessException("ERRO CANCELAMENTO SQUAREUP: " + e.getMessage());
		}
	}

}
