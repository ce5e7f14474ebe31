// Stand-in (no network) for the Square payments client library: answer to a refund
package br.com.lanbemex.squareup;

public class RefundResponse {
	private String status;

	public String getStatus() { return status; }

	public RefundResponse() {
	}

	public RefundResponse(String status) { this.status = status; }
}
