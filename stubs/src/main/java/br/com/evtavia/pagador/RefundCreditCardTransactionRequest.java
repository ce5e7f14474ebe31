/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

public class RefundCreditCardTransactionRequest {
	private String merchantId;
	private String requestId;
	private TransactionDataRequest[] transactionDataCollection;
	private String version;

	public String getMerchantId() { return merchantId; }
	public void setMerchantId(String merchantId) { this.merchantId = merchantId; }

	public String getRequestId() { return requestId; }
	public void setRequestId(String requestId) { this.requestId = requestId; }

	public TransactionDataRequest[] getTransactionDataCollection() { return transactionDataCollection; }
	public void setTransactionDataCollection(TransactionDataRequest[] transactionDataCollection) { this.transactionDataCollection = transactionDataCollection; }

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
}
