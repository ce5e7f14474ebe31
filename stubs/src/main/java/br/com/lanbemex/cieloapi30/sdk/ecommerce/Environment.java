// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: environments (both answered locally).
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

public enum Environment {
	PRODUCTION, SANDBOX;

	/**
	 * Fixed label here; the library returns the gateway URL.
	 */
	public String getApiUrl() { return "stand-in local (" + name() + ")"; }
}
