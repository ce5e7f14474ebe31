// Stand-in (no network) for the MercadoPago REST API v1 as PagamentoMercadoPago calls it: POST /v1/payments and
// POST /v1/payments/{id}/refunds (of the amount sent, or of all of it), each answered as { "status": http status, "response": JSON of the API }.
// A payment is approved when its card token (the encoding of the payment page's stand-in script, read back by
// Gateway.cartao) holds a card that passes the Luhn check with an expiry not past, and its amount is above zero;
// it is rejected otherwise (binary mode: no pending state). A refund acts only on a payment this stand-in approved,
// up to what is left of it. Payments and refunds are kept in memory.
package br.com.lanbemex.mercadopago;

import br.com.lanbemex.standin.Gateway;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class MercadoPago {

	private static final Pattern ESTORNO = Pattern.compile("/v1/payments/(\\d+)/refunds(\\?.*)?");

	private final String accessToken;

	public MercadoPago(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Only a blank token is refused in this stub; any other token is accepted, unlike the real
	 * API, which answers 401 to a token it does not know.
	 */
	public JSONObject post(String uri, String dados) throws JSONException {
		if (accessToken == null || accessToken.trim().isEmpty()) {
			return resposta(401, new JSONObject().put("message", "invalid access token").put("status", 401));
		}
		if ("/v1/payments".equals(uri)) {
			return pagar(new JSONObject(dados));
		}
		Matcher estorno = ESTORNO.matcher(uri);
		if (estorno.matches()) {
			String id = estorno.group(1);
			JSONObject pedido = dados == null || dados.trim().isEmpty() ? new JSONObject() : new JSONObject(dados);
			Long valor = pedido.has("amount") ? Long.valueOf(BigDecimal.valueOf(pedido.getDouble("amount")).movePointRight(2).longValue())
					: Gateway.autorizado("mercadopago", id);
			if (valor == null || !Gateway.estornar("mercadopago", id, valor)) {
				return resposta(404, new JSONObject().put("message", "Payment not found").put("status", 404));
			}
			return resposta(201, new JSONObject().put("id", Long.valueOf(Gateway.novoNumero(10))).put("payment_id", Long.valueOf(id))
					.put("amount", BigDecimal.valueOf(valor).movePointLeft(2)).put("status", "approved"));
		}
		return resposta(404, new JSONObject().put("message", "resource not found").put("status", 404));
	}

	private JSONObject pagar(JSONObject pedido) throws JSONException {
		String[] cartao = Gateway.cartao(pedido.optString("token", null));
		Double valor = pedido.has("transaction_amount") ? pedido.getDouble("transaction_amount") : null;
		String id = Gateway.novoNumero(10);
		boolean aprovado = cartao != null && valor != null && Gateway.aprova(cartao[0], Gateway.inteiro(cartao[1]), Gateway.inteiro(cartao[2]), valor);
		if (aprovado) {
			Gateway.registrar("mercadopago", id, BigDecimal.valueOf(valor).movePointRight(2).longValue());
		}
		return resposta(201, new JSONObject().put("id", Long.valueOf(id)).put("status", aprovado ? "approved" : "rejected")
				.put("status_detail", aprovado ? "accredited" : cartao == null ? "cc_rejected_bad_filled_card_number" : "cc_rejected_other_reason")
				.put("payment_method_id", pedido.optString("payment_method_id")).put("installments", pedido.optInt("installments", 1))
				.put("transaction_amount", valor));
	}

	private static JSONObject resposta(int status, JSONObject corpo) throws JSONException {
		return new JSONObject().put("status", status).put("response", corpo);
	}
}
