/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

/** The service port; the last three createPayment arguments are requests the shop always leaves null. */
public interface PaymentAPI {

	CreatePaymentResponse.CreatePaymentResult createPayment(CommonRequest commonRequest, ThreeDSRequest threeDSRequest, PaymentRequest paymentRequest,
			OrderRequest orderRequest, CardRequest cardRequest, Object naoUsado1, Object naoUsado2, Object naoUsado3);

	CancelPaymentResponse.CancelPaymentResult cancelPayment(CommonRequest commonRequest, QueryRequest queryRequest);

	/** Keeps the card and answers its payment token in the common response. */
	CreateTokenResponse.CreateTokenResult createToken(CommonRequest commonRequest, CardRequest cardRequest);
}
