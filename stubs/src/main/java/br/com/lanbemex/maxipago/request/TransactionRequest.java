// Stand-in (no network) for the maxiPago! XML API client library: request document
package br.com.lanbemex.maxipago.request;

public class TransactionRequest {
	String version;
	Verification verification;
	Order order;

	public void setVersion(String version) { this.version = version; }
	public void setVerification(Verification verification) { this.verification = verification; }
	public Order getOrder() { return order; }
	public void setOrder(Order order) { this.order = order; }
}
