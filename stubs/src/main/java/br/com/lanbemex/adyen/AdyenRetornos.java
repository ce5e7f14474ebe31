// Stand-in (no network) for the Adyen classic SOAP access library: result codes and refusal reason
// the shop compares with.
package br.com.lanbemex.adyen;

public enum AdyenRetornos {
	CONFIRMADA("Authorised"), SECURITY3DS("RedirectShopper"), RECEIVED("Received"), FRAUD("FRAUD");

	private final String cod;

	private AdyenRetornos(String cod) {
		this.cod = cod;
	}

	public String getCod() { return cod; }
}
