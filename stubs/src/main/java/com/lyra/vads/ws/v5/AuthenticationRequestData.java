/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class AuthenticationRequestData {
	private String threeDSAcsUrl;
	private String threeDSEncodedPareq;
	private String threeDSEnrolled;
	private String threeDSRequestId;

	public String getThreeDSAcsUrl() { return threeDSAcsUrl; }
	public void setThreeDSAcsUrl(String threeDSAcsUrl) { this.threeDSAcsUrl = threeDSAcsUrl; }

	public String getThreeDSEncodedPareq() { return threeDSEncodedPareq; }
	public void setThreeDSEncodedPareq(String threeDSEncodedPareq) { this.threeDSEncodedPareq = threeDSEncodedPareq; }

	public String getThreeDSEnrolled() { return threeDSEnrolled; }
	public void setThreeDSEnrolled(String threeDSEnrolled) { this.threeDSEnrolled = threeDSEnrolled; }

	public String getThreeDSRequestId() { return threeDSRequestId; }
	public void setThreeDSRequestId(String threeDSRequestId) { this.threeDSRequestId = threeDSRequestId; }
}
