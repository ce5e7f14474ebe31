package br.com.lanbemex.vendaweb.pagamento.evtavia;

/**
 * Merchant credentials, sent as the MerchantId and MerchantKey headers of every request.
 */
public class Merchant {

	/**
	 * Both values are sent as request headers exactly as given, and they are fixed once the object
	 * is built.
	 */
	private final String id;
	private final String key;

	public Merchant(String id, String key) {
		this.id = id;
		this.key = key;
	}

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}
}
