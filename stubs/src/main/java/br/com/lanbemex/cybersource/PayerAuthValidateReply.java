// Stand-in (no network) for the CyberSource SOAP client library: 3-D Secure validation reply
package br.com.lanbemex.cybersource;

public class PayerAuthValidateReply {
	private String authenticationStatusMessage;

	public String getAuthenticationStatusMessage() { return authenticationStatusMessage; }
	public PayerAuthValidateReply(String authenticationStatusMessage) { this.authenticationStatusMessage = authenticationStatusMessage; }
}
