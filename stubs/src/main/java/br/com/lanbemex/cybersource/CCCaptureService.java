// Stand-in (no network) for the CyberSource SOAP client library: capture service switch
package br.com.lanbemex.cybersource;

public class CCCaptureService {
	private String run;

	public String getRun() { return run; }
	public void setRun(String run) { this.run = run; }
}
