/*
 * Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves. There is no network call:
 * the port approves a card payment when the card passes the shared gateway checks (Luhn, expiry not past,
 * amount above zero) and refuses it otherwise. A 3-D Secure finalisation and a cancellation act only on
 * a payment this port authorised (the authorisation number is its id). The handlers the shop adds to the
 * chain are kept but not run.
 */
package com.lyra.vads.ws.v5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.handler.Handler;

import br.com.lanbemex.standin.Gateway;

public class V5 {

	private static final String GATEWAY = "payzen";

	public PaymentAPI getPaymentAPIImplPort() {
		return new Porta();
	}

	@SuppressWarnings("rawtypes")
	private static class Porta implements PaymentAPI, BindingProvider, Binding {

		private List<Handler> handlerChain = new ArrayList<Handler>();

		public CreatePaymentResponse.CreatePaymentResult createPayment(CommonRequest commonRequest, ThreeDSRequest threeDSRequest, PaymentRequest paymentRequest,
				OrderRequest orderRequest, CardRequest cardRequest, Object naoUsado1, Object naoUsado2, Object naoUsado3) {
			if (threeDSRequest != null && threeDSRequest.getMode() == ThreeDSMode.ENABLED_FINALIZE) {
				String id = threeDSRequest.getRequestId();
				return Gateway.autorizado(GATEWAY, id) != null ? aprovado(id) : recusado("3-D Secure request " + id + " unknown");
			}
			if (paymentRequest == null || cardRequest == null
					|| !Gateway.aprova(cardRequest.getNumber(), cardRequest.getExpiryMonth(), cardRequest.getExpiryYear(), paymentRequest.getAmount())) {
				return recusado("card number, expiry date or amount refused");
			}
			String id = Gateway.novoNumero(6);
			Gateway.registrar(GATEWAY, id, paymentRequest.getAmount());
			return aprovado(id);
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
		public String getBindingID() { return null; }
		public Map<String, Object> getRequestContext() { return new HashMap<String, Object>(); }
		public Map<String, Object> getResponseContext() { return new HashMap<String, Object>(); }
		public EndpointReference getEndpointReference() { return null; }
		public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) { return null; }
	}
}
