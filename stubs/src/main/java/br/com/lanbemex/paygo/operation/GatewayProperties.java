// Stand-in (no network) for the PayGo gateway client library: credentials and URL
package br.com.lanbemex.paygo.operation;

public class GatewayProperties {
	private String authenticationApi;
	private String authenticationKey;
	private String urlProducao;

	public void setAuthenticationApi(String authenticationApi) { this.authenticationApi = authenticationApi; }
	public void setAuthenticationKey(String authenticationKey) { this.authenticationKey = authenticationKey; }
	public void setUrlProducao(String urlProducao) { this.urlProducao = urlProducao; }
}
