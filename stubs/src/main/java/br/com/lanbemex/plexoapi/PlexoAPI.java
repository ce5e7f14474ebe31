// Stand-in (no network) for the Plexo API client library. Plexo's card page (where a card is checked
// and turned into an instrument token) can't be reached, so the authorisation URL sends the customer
// straight back to the shop's redirect URI; a payment is approved when it carries an instrument token
// and its amount is above zero, refused otherwise; a refund acts only on a transaction this stand-in
// approved, up to its amount.
package br.com.lanbemex.plexoapi;

import br.com.lanbemex.standin.Gateway;

import java.math.BigDecimal;

import uy.com.plexo.models.AccessData;
import uy.com.plexo.models.Authorization;
import uy.com.plexo.models.Item;
import uy.com.plexo.models.PaymentRequest;
import uy.com.plexo.models.RefundRequest;
import uy.com.plexo.models.ResponseOperations;

public class PlexoAPI {

	public ResponseOperations getUriAutorization(Authorization authorization, AccessData accessData) {
		ResponseOperations r = resposta(authorization.getRedirectUri() != null, "Redirect URI is required");
		r.setUrlToAddSelectCard(authorization.getRedirectUri());
		return r;
	}

	public ResponseOperations payment(PaymentRequest request, AccessData accessData) {
		BigDecimal total = BigDecimal.ZERO;
		if (request.getItems() != null) {
			for (Item item : request.getItems()) {
				total = total.add(item.getAmount() == null ? BigDecimal.ZERO : item.getAmount());
			}
		}
		String token = request.getPaymentInstrumentInput() == null ? null : request.getPaymentInstrumentInput().getInstrumentToken();
		boolean ok = token != null && !token.trim().isEmpty() && total.signum() > 0;
		ResponseOperations r = resposta(ok, "Payment refused: instrument token and an amount above zero are required");
		if (ok) {
			r.setTransactionId(Gateway.novoId());
			Gateway.registrar("plexo", r.getTransactionId(), total.movePointRight(2).longValue());
		}
		return r;
	}

	public ResponseOperations cancellation(RefundRequest request, AccessData accessData) {
		Long valor = request.getAmount() == null ? null : request.getAmount().movePointRight(2).longValue();
		boolean ok = Gateway.estornar("plexo", request.getMetaReference(), valor);
		ResponseOperations r = resposta(ok, "Transaction not found or amount above the paid one: " + request.getMetaReference());
		r.setTransactionId(request.getMetaReference());
		return r;
	}

	private static ResponseOperations resposta(boolean ok, String erro) {
		ResponseOperations r = new ResponseOperations();
		r.setIsSuccessOperation(ok);
		r.setCodeStatus(ok ? "0" : "1");
		if (!ok) {
			r.setServerResponseError(erro);
		}
		return r;
	}
}
