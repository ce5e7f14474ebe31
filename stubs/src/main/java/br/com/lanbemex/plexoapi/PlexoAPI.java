// Stand-in for the Plexo API client library. The authorisation URL is Plexo's card page, here the page the shop
// serves for the gateways (standin.Autenticacao) under a new session id: the buyer types a card, the page checks
// it, this stand-in turns it into an instrument token, posts it to the shop's /plexo/token (as Plexo's callback
// does, on the host of the redirect URI) and sends the buyer back to the redirect URI. A payment is approved when
// it carries an instrument token this stand-in issued and its amount is above zero, refused otherwise; a refund
// acts only on a transaction this stand-in approved, up to its amount.
package br.com.lanbemex.plexoapi;

import br.com.lanbemex.standin.Autenticacao;
import br.com.lanbemex.standin.Gateway;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import java.math.BigDecimal;

import uy.com.plexo.models.AccessData;
import uy.com.plexo.models.Authorization;
import uy.com.plexo.models.CardStatus;
import uy.com.plexo.models.Item;
import uy.com.plexo.models.PaymentRequest;
import uy.com.plexo.models.RefundRequest;
import uy.com.plexo.models.ResponseOperations;

public class PlexoAPI {

	/** Instrument tokens issued (token -> card number). */
	private static final Map<String, String> INSTRUMENTOS = new ConcurrentHashMap<String, String>();

	public ResponseOperations getUriAutorization(final Authorization authorization, final AccessData accessData) {
		ResponseOperations r = resposta(authorization.getRedirectUri() != null, "Redirect URI is required");
		if (authorization.getRedirectUri() != null) {
			String sessao = Gateway.novoId().replace("-", "");
			Autenticacao.abrir(sessao, "Plexo - informe o cartao para pagar", 0, "GET").sucesso(authorization.getRedirectUri())
					.falha(authorization.getRedirectUri()).comCartao(new Autenticacao.Confirmacao() {
						public void confirmada(String id, String numero, Integer mes, Integer ano, String nome) throws IOException {
							String token = Gateway.novoId();
							INSTRUMENTOS.put(token, numero);
							avisarLoja(authorization, accessData, id, token, numero);
						}
					});
			r.setUrlToAddSelectCard(Autenticacao.url(authorization.getRedirectUri(), sessao));
		}
		return r;
	}

	/** Callback de Plexo: o instrumento escolhido na sessao, em JSON, ao /plexo/token da loja. */
	private static void avisarLoja(Authorization authorization, AccessData accessData, String sessao, String token, String numero) throws IOException {
		String bandeira = numero.startsWith("4") ? "Visa" : numero.startsWith("5") || numero.startsWith("2") ? "MasterCard" : "Oca";
		String json = "{\"Object\":{\"Object\":{\"SessionId\":\"" + sessao + "\",\"Client\":\"" + String.valueOf(accessData.getClientName())
				+ "\",\"Action\":" + authorization.getAction().ordinal() + ",\"PaymentInstrument\":{\"InstrumentToken\":\"" + token + "\",\"Name\":\""
				+ numero.substring(0, 6) + "******" + numero.substring(numero.length() - 4) + "\",\"Issuer\":{\"Issuer\":\"" + bandeira + "\"},\"Status\":"
				+ CardStatus.Active.ordinal() + "}},\"Fingerprint\":\"" + Gateway.novoId() + "\",\"UTCUnixTimeExpiration\":"
				+ (System.currentTimeMillis() / 1000 + 3600) + "},\"Signature\":\"" + Gateway.novoId() + "\"}";
		HttpURLConnection con = (HttpURLConnection) new URL(new URL(authorization.getRedirectUri()), "/plexo/token").openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/json");
		con.getOutputStream().write(json.getBytes("UTF-8"));
		if (con.getResponseCode() != 200) {
			throw new IOException("A loja recusou o instrumento: HTTP " + con.getResponseCode());
		}
	}

	/**
	 * The access data is not checked in this stub, so any client gets an answer, unlike the real
	 * service, which authenticates the client.
	 */
	public ResponseOperations payment(PaymentRequest request, AccessData accessData) {
		BigDecimal total = BigDecimal.ZERO;
		if (request.getItems() != null) {
			for (Item item : request.getItems()) {
				total = total.add(item.getAmount() == null ? BigDecimal.ZERO : item.getAmount());
			}
		}
		String token = request.getPaymentInstrumentInput() == null ? null : request.getPaymentInstrumentInput().getInstrumentToken();
		boolean ok = token != null && INSTRUMENTOS.containsKey(token) && total.signum() > 0;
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
