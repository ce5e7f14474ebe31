// Stand-in (no network) for the e.Rede acquirer client library: answer to an authorisation or capture.
package br.com.lanbemex.erede;

public class TransactionResponse {
	private final String returnCode;
	private final String returnMessage;
	private final String reference;
	private final String tid;
	private final String nsu;
	private final String authorizationCode;
	private final ThreeDSecureResponse threeDSecure;

	TransactionResponse(String returnCode, String returnMessage, String reference, String tid, String nsu,
			String authorizationCode, ThreeDSecureResponse threeDSecure) {
		this.returnCode = returnCode;
		this.returnMessage = returnMessage;
		this.reference = reference;
		this.tid = tid;
		this.nsu = nsu;
		this.authorizationCode = authorizationCode;
		this.threeDSecure = threeDSecure;
	}

	public String getReturnCode() { return returnCode; }
	public String getReturnMessage() { return returnMessage; }
	public String getReference() { return reference; }
	public String getTid() { return tid; }
	public String getNsu() { return nsu; }
	public String getAuthorizationCode() { return authorizationCode; }
	public ThreeDSecureResponse getThreeDSecure() { return threeDSecure; }
}
