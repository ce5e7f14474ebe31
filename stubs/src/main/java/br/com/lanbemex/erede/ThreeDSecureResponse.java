// Stand-in (no network) for the e.Rede acquirer client library: 3-D Secure answer (authentication URL)
package br.com.lanbemex.erede;

public class ThreeDSecureResponse {
	private String url;

	public String getUrl() { return url; }
	
	ThreeDSecureResponse(String url) {
		this.url = url;
	}
}
