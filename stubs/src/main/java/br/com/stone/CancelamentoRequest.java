/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class CancelamentoRequest {
	private List<CreditCardTransactionCollectionCancelamento> CreditCardTransactionCollection;
	private String OrderKey;
	private String RequestKey;

	public List<CreditCardTransactionCollectionCancelamento> getCreditCardTransactionCollection() { return CreditCardTransactionCollection; }
	public void setCreditCardTransactionCollection(List<CreditCardTransactionCollectionCancelamento> CreditCardTransactionCollection) { this.CreditCardTransactionCollection = CreditCardTransactionCollection; }

	public String getOrderKey() { return OrderKey; }
	public void setOrderKey(String OrderKey) { this.OrderKey = OrderKey; }

	public String getRequestKey() { return RequestKey; }
	public void setRequestKey(String RequestKey) { this.RequestKey = RequestKey; }
}
