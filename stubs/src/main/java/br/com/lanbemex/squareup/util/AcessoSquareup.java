// Stand-in (no network) for the Square payments client library: charges and refunds in memory.
// Without Square's card form the "nonce" is the card number typed, so a charge is approved when it
// passes the Luhn check and the amount is above zero (no expiry is sent), and refused (null)
// otherwise; a refund acts only on a tender this stand-in created, up to its amount.
package br.com.lanbemex.squareup.util;

import br.com.lanbemex.squareup.RefundRequest;
import br.com.lanbemex.squareup.RefundResponse;
import br.com.lanbemex.squareup.Tender;
import br.com.lanbemex.squareup.Transaction;
import br.com.lanbemex.squareup.TransactionRequest;
import br.com.lanbemex.squareup.TransactionResponse;
import br.com.lanbemex.standin.Gateway;

import java.util.Collections;

public class AcessoSquareup {

	public AcessoSquareup(Boolean producao, String aplicacao, String token) {
	}

	public TransactionResponse transaction(TransactionRequest request) {
		String nonce = request.getCardNonce() == null ? null : request.getCardNonce().replaceAll("[\\s.-]", "");
		if (request.getAmountMoney() == null || request.getAmountMoney().getAmount() <= 0 || !Gateway.luhn(nonce)) {
			return null;
		}
		Transaction t = new Transaction(Gateway.novoId(), Collections.singletonList(new Tender(Gateway.novoId())));
		Gateway.registrar("squareup", t.getId() + "/" + t.getTenders().get(0).getId(), request.getAmountMoney().getAmount());
		return new TransactionResponse(t);
	}

	public RefundResponse refund(RefundRequest request, String transactionId) {
		Long valor = request.getAmountMoney() == null ? null : (long) request.getAmountMoney().getAmount();
		if (valor == null || !Gateway.estornar("squareup", transactionId + "/" + request.getTenderId(), valor)) {
			throw new IllegalStateException("Tender not found or amount above the charged one: " + request.getTenderId());
		}
		return new RefundResponse("APPROVED");
	}
}
