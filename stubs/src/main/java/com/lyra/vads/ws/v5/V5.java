/*
 * Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves. There is no network call:
 * the port approves a card payment when the card passes the shared gateway checks (Luhn, expiry not past,
 * amount above zero) and refuses it otherwise. A 3-D Secure payment is enrolled first (the buyer goes to the
 * issuer's page, standin.Autenticacao, with the request id as PaReq) and authorised at its finalisation only
 * if he confirmed there; a cancellation acts only on a payment this port authorised (the authorisation number
 * is its id). A stored card is kept under the payment token it answers. The handlers the shop adds to the
 * chain are kept but not run.
 */
package com.lyra.vads.ws.v5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.handler.Handler;

import br.com.lanbemex.standin.Autenticacao;
import br.com.lanbemex.standin.Gateway;

public class V5 {

	private static final String GATEWAY = "payzen";
	/** The issuer's authentication page, served by the shop itself (standin.Autenticacao). */
	private static final String ACS = "/standin/autenticacao";
	/** Enrolled 3-D Secure payments (request id -> amount) and stored cards (payment token -> card). */
	private static final Map<String, Long> ALISTADOS = new ConcurrentHashMap<String, Long>();
	private static final Map<String, CardRequest> TOKENS = new ConcurrentHashMap<String, CardRequest>();

	public PaymentAPI getPaymentAPIImplPort() {
		return new Porta();
	}

	@SuppressWarnings("rawtypes")
	private static class Porta implements PaymentAPI, BindingProvider, Binding {

		private List<Handler> handlerChain = new ArrayList<Handler>();

		public CreatePaymentResponse.CreatePaymentResult createPayment(CommonRequest commonRequest, ThreeDSRequest threeDSRequest, PaymentRequest paymentRequest,
				OrderRequest orderRequest, CardRequest cardRequest, Object naoUsado1, Object naoUsado2, Object naoUsado3) {
			if (threeDSRequest != null && threeDSRequest.getMode() == ThreeDSMode.ENABLED_FINALIZE) {
				// the payment enrolled under this request id, once the buyer confirmed on the issuer's page
				String id = threeDSRequest.getRequestId();
				Long valor = id == null ? null : ALISTADOS.get(id);
				if (valor == null || !id.equals(threeDSRequest.getPares()) || !Autenticacao.autenticada(id)) {
					return recusado("3-D Secure request " + id + " unknown or not authenticated");
				}
				ALISTADOS.remove(id);
				Gateway.registrar(GATEWAY, id, valor);
				return aprovado(id);
			}
			CardRequest cartao = cardRequest == null || cardRequest.getPaymentToken() == null ? cardRequest : TOKENS.get(cardRequest.getPaymentToken());
			if (paymentRequest == null || cartao == null
					|| !Gateway.aprova(cartao.getNumber(), cartao.getExpiryMonth(), cartao.getExpiryYear(), paymentRequest.getAmount())) {
				return recusado("card number, expiry date or amount refused");
			}
			String id = Gateway.novoNumero(6);
			if (threeDSRequest != null && threeDSRequest.getMode() == ThreeDSMode.ENABLED_CREATE) {
				// enrolled: the buyer authenticates on the issuer's page (PaReq = request id) before the finalisation
				ALISTADOS.put(id, paymentRequest.getAmount());
				Autenticacao.abrir(id, "Cartao PayZen final " + cartao.getNumber().substring(cartao.getNumber().length() - 4), paymentRequest.getAmount(), "POST");
				CreatePaymentResponse.CreatePaymentResult result = new CreatePaymentResponse.CreatePaymentResult();
				result.setCommonResponse(resposta(0, "WAITING_AUTHENTICATION", ""));
				AuthenticationRequestData autenticacao = new AuthenticationRequestData();
				autenticacao.setThreeDSEnrolled("Y");
				autenticacao.setThreeDSRequestId(id);
				autenticacao.setThreeDSEncodedPareq(id);
				autenticacao.setThreeDSAcsUrl(ACS);
				ThreeDSResponse threeDS = new ThreeDSResponse();
				threeDS.setAuthenticationRequestData(autenticacao);
				result.setThreeDSResponse(threeDS);
				return result;
			}
			Gateway.registrar(GATEWAY, id, paymentRequest.getAmount());
			return aprovado(id);
		}

		public CreateTokenResponse.CreateTokenResult createToken(CommonRequest commonRequest, CardRequest cardRequest) {
			CreateTokenResponse.CreateTokenResult result = new CreateTokenResponse.CreateTokenResult();
			if (cardRequest == null || !Gateway.luhn(cardRequest.getNumber()) || !Gateway.validadeOk(cardRequest.getExpiryMonth(), cardRequest.getExpiryYear())) {
				result.setCommonResponse(resposta(0, "REFUSED", "card number or expiry date refused"));
				return result;
			}
			String token = Gateway.novoId().replace("-", "");
			TOKENS.put(token, cardRequest);
			result.setCommonResponse(resposta(0, "CREATED", ""));
			result.getCommonResponse().setPaymentToken(token);
			return result;
		}

		public CancelPaymentResponse.CancelPaymentResult cancelPayment(CommonRequest commonRequest, QueryRequest queryRequest) {
			boolean cancelado = Gateway.estornar(GATEWAY, queryRequest.getUuid(), null);
			CancelPaymentResponse.CancelPaymentResult result = new CancelPaymentResponse.CancelPaymentResult();
			result.setCommonResponse(resposta(cancelado ? 0 : 1, cancelado ? "CANCELLED" : "UNKNOWN",
					cancelado ? "" : "payment " + queryRequest.getUuid() + " unknown"));
			return result;
		}

		private static CreatePaymentResponse.CreatePaymentResult aprovado(String id) {
			CreatePaymentResponse.CreatePaymentResult result = new CreatePaymentResponse.CreatePaymentResult();
			result.setCommonResponse(resposta(0, "AUTHORISED", ""));
			PaymentResponse pagamento = new PaymentResponse();
			pagamento.setExternalTransactionId(Gateway.novoId());
			result.setPaymentResponse(pagamento);
			AuthorizationResponse autorizacao = new AuthorizationResponse();
			autorizacao.setNumber(id);
			result.setAuthorizationResponse(autorizacao);
			AuthenticationRequestData autenticacao = new AuthenticationRequestData();
			autenticacao.setThreeDSEnrolled("N");
			autenticacao.setThreeDSRequestId(id);
			ThreeDSResponse threeDS = new ThreeDSResponse();
			threeDS.setAuthenticationRequestData(autenticacao);
			result.setThreeDSResponse(threeDS);
			return result;
		}

		private static CreatePaymentResponse.CreatePaymentResult recusado(String motivo) {
			CreatePaymentResponse.CreatePaymentResult result = new CreatePaymentResponse.CreatePaymentResult();
			result.setCommonResponse(resposta(0, "REFUSED", motivo));
			return result;
		}

		private static CommonResponse resposta(int codigo, String status, String detalhe) {
			CommonResponse resposta = new CommonResponse();
			resposta.setResponseCode(codigo);
			resposta.setTransactionStatusLabel(status);
			resposta.setResponseCodeDetail(detalhe);
			return resposta;
		}

		public Binding getBinding() { return this; }
		public List<Handler> getHandlerChain() { return new ArrayList<Handler>(handlerChain); }
		public void setHandlerChain(List<Handler> chain) { handlerChain = new ArrayList<Handler>(chain); }
		/**
		 * Gives null, where a JAX-WS binding always answers the URI that identifies its binding.
		 */
		public String getBindingID() { return null; }
		/**
		 * Each call answers a new empty map, so an entry put here (an endpoint address, a timeout)
		 * is lost, unlike JAX-WS, where the port keeps one request context whose entries apply to
		 * later calls.
		 */
		public Map<String, Object> getRequestContext() { return new HashMap<String, Object>(); }
		/**
		 * Always an empty new map, where JAX-WS answers the context of the last response received.
		 */
		public Map<String, Object> getResponseContext() { return new HashMap<String, Object>(); }
		public EndpointReference getEndpointReference() { return null; }
		public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) { return null; }
	}
}
