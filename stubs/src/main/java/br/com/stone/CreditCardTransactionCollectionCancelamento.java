/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class CreditCardTransactionCollectionCancelamento {
	private String AmountInCents;
	private String TransactionKey;
	private String TransactionReference;

	public String getAmountInCents() { return AmountInCents; }
	public void setAmountInCents(String AmountInCents) { this.AmountInCents = AmountInCents; }

	public String getTransactionKey() { return TransactionKey; }
	public void setTransactionKey(String TransactionKey) { this.TransactionKey = TransactionKey; }

	public String getTransactionReference() { return TransactionReference; }
	public void setTransactionReference(String TransactionReference) { this.TransactionReference = TransactionReference; }
}
