// Stand-in (no network) for the CyberSource SOAP client library: 3-D Secure validation service
package br.com.lanbemex.cybersource;

public class PayerAuthValidateService {
	private String run;
	private String signedPARes;

	public String getRun() { return run; }
	public void setRun(String run) { this.run = run; }
	public String getSignedPARes() { return signedPARes; }
	public void setSignedPARes(String signedPARes) { this.signedPARes = signedPARes; }
}
