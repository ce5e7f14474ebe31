// Stand-in (no network) for the CyberSource SOAP client library: authorisation reply
package br.com.lanbemex.cybersource;

public class CCAuthReply {
	private String authorizationCode;
	private String paymentNetworkTransactionID;

	public String getAuthorizationCode() { return authorizationCode; }
	public String getPaymentNetworkTransactionID() { return paymentNetworkTransactionID; }

	public CCAuthReply(String authorizationCode, String paymentNetworkTransactionID) {
		this.authorizationCode = authorizationCode;
		this.paymentNetworkTransactionID = paymentNetworkTransactionID;
	}
}
