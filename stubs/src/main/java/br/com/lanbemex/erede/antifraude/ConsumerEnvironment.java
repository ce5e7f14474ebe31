// Stand-in (no network) for the e.Rede anti-fraud client library: browser session of the consumer
package br.com.lanbemex.erede.antifraude;

public class ConsumerEnvironment {
	private String ip;
	private String sessionId;

	public void setIp(String ip) { this.ip = ip; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
