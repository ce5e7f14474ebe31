// Stand-in (no network) for the PagSeguro charges client library: code and message of the gateway
package br.com.lanbemex.pagseguro.charges.response;

public class PaymentResponse {
	private String code;
	private String message;
	private String reference;

	public String getCode() { return code; }
	public String getMessage() { return message; }
	public String getReference() { return reference; }

	public PaymentResponse(String code, String message, String reference) {
		this.code = code;
		this.message = message;
		this.reference = reference;
	}
}
