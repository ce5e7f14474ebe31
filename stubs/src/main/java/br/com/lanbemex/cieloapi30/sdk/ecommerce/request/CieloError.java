// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: code and message of a gateway error.
package br.com.lanbemex.cieloapi30.sdk.ecommerce.request;

public class CieloError {
	private final Integer code;
	private final String message;

	CieloError(Integer code, String message) {
		this.code = code;
		this.message = message;
	}

	public Integer getCode() { return code; }
	public String getMessage() { return message; }
}
