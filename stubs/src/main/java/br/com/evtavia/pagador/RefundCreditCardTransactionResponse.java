/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

public class RefundCreditCardTransactionResponse {
	private boolean success;
	private TransactionDataResponse[] transactionDataCollection;

	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }

	public TransactionDataResponse[] getTransactionDataCollection() { return transactionDataCollection; }
	public void setTransactionDataCollection(TransactionDataResponse[] transactionDataCollection) { this.transactionDataCollection = transactionDataCollection; }
}
