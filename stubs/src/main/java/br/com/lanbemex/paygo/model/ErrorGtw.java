// Stand-in (no network) for the PayGo gateway client library: error answered by the gateway.
package br.com.lanbemex.paygo.model;

public class ErrorGtw {
	private final String message;

	public ErrorGtw(String message) { this.message = message; }
	public String getMessage() { return message; }

	@Override
	public String toString() { return message; }
}
