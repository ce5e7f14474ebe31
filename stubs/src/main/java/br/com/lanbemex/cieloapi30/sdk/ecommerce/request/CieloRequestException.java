// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: error answered by the gateway (code and message).
package br.com.lanbemex.cieloapi30.sdk.ecommerce.request;

public class CieloRequestException extends Exception {
	private static final long serialVersionUID = 1L;
	private final CieloError error;

	public CieloRequestException(int code, String message) {
		super(code + " " + message);
		this.error = new CieloError(code, message);
	}

	public CieloError getError() { return error; }
}
