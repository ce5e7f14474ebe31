// Stand-in (no network) for the CyberSource SOAP client library: 3-D Secure enrolment reply
package br.com.lanbemex.cybersource;

public class PayerAuthEnrollReply {
	private String veresEnrolled;
	private String paReq;
	private String xid;
	private String acsURL;

	public String getVeresEnrolled() { return veresEnrolled; }
	public String getPaReq() { return paReq; }
	public String getXid() { return xid; }
	public String getAcsURL() { return acsURL; }

	public PayerAuthEnrollReply(String veresEnrolled, String paReq, String xid, String acsURL) {
		this.veresEnrolled = veresEnrolled;
		this.paReq = paReq;
		this.xid = xid;
		this.acsURL = acsURL;
	}
}
