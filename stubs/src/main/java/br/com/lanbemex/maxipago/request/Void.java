// Stand-in (no network) for the maxiPago! XML API client library: cancellation of a transaction
package br.com.lanbemex.maxipago.request;

public class Void {
	String transactionID;

	public void setTransactionID(String transactionID) { this.transactionID = transactionID; }
}
