// Stand-in (no network) for the CyberSource SOAP client library: anti-fraud service switch
package br.com.lanbemex.cybersource;

public class AFSService {
	private String run;

	public String getRun() { return run; }
	public void setRun(String run) { this.run = run; }
}
