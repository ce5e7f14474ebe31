// Stand-in (no network) for the CyberSource SOAP client library: card authorisation service switch
package br.com.lanbemex.cybersource;

public class CCAuthService {
	private String run;
	private String reconciliationID;

	public String getRun() { return run; }
	public void setRun(String run) { this.run = run; }
	public void setReconciliationID(String reconciliationID) { this.reconciliationID = reconciliationID; }
}
