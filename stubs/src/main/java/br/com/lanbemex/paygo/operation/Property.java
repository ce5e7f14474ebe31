// Stand-in (no network) for the PayGo gateway client library: keys of the shop parameters (table
// parametros) that hold the PayGo settings.
package br.com.lanbemex.paygo.operation;

public enum Property {
	AUTHENTICATION_API("paygo_authentication_api"), AUTHENTICATION_KEY("paygo_authentication_key"),
	URL_PRODUCTION("paygo_url_production"), PAYGO_ATIVO("paygo_ativo"), PROVIDER("paygo_provider"),
	PROVIDERVERSION("paygo_provider_version");

	private final String value;

	private Property(String value) {
		this.value = value;
	}

	public String getValue() { return value; }
}
