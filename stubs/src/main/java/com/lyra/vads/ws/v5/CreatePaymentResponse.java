/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class CreatePaymentResponse {

	public static class CreatePaymentResult {
		private CommonResponse commonResponse;
		private PaymentResponse paymentResponse;
		private AuthorizationResponse authorizationResponse;
		private ThreeDSResponse threeDSResponse;

		public CommonResponse getCommonResponse() { return commonResponse; }
		public void setCommonResponse(CommonResponse commonResponse) { this.commonResponse = commonResponse; }

		public PaymentResponse getPaymentResponse() { return paymentResponse; }
		public void setPaymentResponse(PaymentResponse paymentResponse) { this.paymentResponse = paymentResponse; }

		public AuthorizationResponse getAuthorizationResponse() { return authorizationResponse; }
		public void setAuthorizationResponse(AuthorizationResponse authorizationResponse) { this.authorizationResponse = authorizationResponse; }

		public ThreeDSResponse getThreeDSResponse() { return threeDSResponse; }
		public void setThreeDSResponse(ThreeDSResponse threeDSResponse) { this.threeDSResponse = threeDSResponse; }
	}
}
