// Stand-in (no network) for the Square payments client library: answer to a charge
package br.com.lanbemex.squareup;

public class TransactionResponse {
	private Transaction transaction;

	public Transaction getTransaction() { return transaction; }
	public TransactionResponse(Transaction transaction) { this.transaction = transaction; }
}
