// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: merchant id and key.
package br.com.lanbemex.cieloapi30.sdk;

public class Merchant {
	private final String id;
	private final String key;

	/**
	 * The key is never checked here, unlike the Cielo API, which authenticates each request by
	 * merchant id and key.
	 */
	public Merchant(String id, String key) {
		this.id = id;
		this.key = key;
	}

	public String getId() { return id; }
}
