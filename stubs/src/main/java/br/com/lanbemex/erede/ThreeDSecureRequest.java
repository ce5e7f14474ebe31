// Stand-in (no network) for the e.Rede acquirer client library: 3-D Secure options of a debit transaction
package br.com.lanbemex.erede;

public class ThreeDSecureRequest {
	private Boolean embedded;
	private String onFailure;
	private String userAgent;

	public void setEmbedded(Boolean embedded) { this.embedded = embedded; }
	public void setOnFailure(String onFailure) { this.onFailure = onFailure; }
	public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
}
