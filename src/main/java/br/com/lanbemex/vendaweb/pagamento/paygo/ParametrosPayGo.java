/*
 * Mutable bean holding the PayGo settings that PagamentoPayGo.getParametrosGateway fills from
 * parameter rows. Those settings are the credentials, production URL, active flag, provider and
 * provider version. Fields not filled stay null, or false for the flag.
 */
package br.com.lanbemex.vendaweb.pagamento.paygo;

import br.com.lanbemex.vendaweb.pagamento.ParametrosGateway;

public class ParametrosPayGo implements ParametrosGateway{
	
	private String authenticationApi;
	private String authenticationKey;
	private String urlProducao;
	private boolean isPaygoAtivo;
	private String provider;
	private String providerVersion;
	
	public String getAuthenticationApi() {
		return authenticationApi;
	}
	public void setAuthenticationApi(String authenticationApi) {
		this.authenticationApi = authenticationApi;
	}
	public String getAuthenticationKey() {
		return authenticationKey;
	}
	public void setAuthenticationKey(String authenticationKey) {
		this.authenticationKey = authenticationKey;
	}
	public String getUrlProducao() {
		return urlProducao;
	}
	public void setUrlProducao(String urlProducao) {
		this.urlProducao = urlProducao;
	}
	public boolean isPaygoAtivo() {
		return isPaygoAtivo;
	}
	public void setPaygoAtivo(boolean isPaygoAtivo) {
		this.isPaygoAtivo = isPaygoAtivo;
	}
	public String getProvider() {
		return provider;
	}
	public void setProvider(String provider) {
		this.provider = provider;
	}
	public String getProviderVersion() {
		return providerVersion;
	}
	public void setProviderVersion(String providerVersion) {
		this.providerVersion = providerVersion;
	}
	
	/**
	 * This text is logged before each authorization and cancellation. A set key prints as **** and
	 * an absent one as null, while every other value, including authenticationApi, prints as
	 * stored.
	 */
	@Override
	public String toString() {
		// a chave de autenticacao nao e exposta (usado em logs)
		return "ParametrosPayGo [authenticationApi=" + authenticationApi
				+ ", authenticationKey=" + (authenticationKey == null ? null : "****") + ", urlProducao="
				+ urlProducao + ", isPaygoAtivo=" + isPaygoAtivo
				+ ", provider=" + provider + ", providerVersion="
				+ providerVersion + "]";
	}
}
