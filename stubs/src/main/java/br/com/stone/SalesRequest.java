/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class SalesRequest {
	private AntifraudCustomData AntifraudCustomData;
	private Buyer Buyer;
	private List<CreditCardTransactionCollection> CreditCardTransactionCollection;

	public AntifraudCustomData getAntifraudCustomData() { return AntifraudCustomData; }
	public void setAntifraudCustomData(AntifraudCustomData AntifraudCustomData) { this.AntifraudCustomData = AntifraudCustomData; }

	public Buyer getBuyer() { return Buyer; }
	public void setBuyer(Buyer Buyer) { this.Buyer = Buyer; }

	public List<CreditCardTransactionCollection> getCreditCardTransactionCollection() { return CreditCardTransactionCollection; }
	public void setCreditCardTransactionCollection(List<CreditCardTransactionCollection> CreditCardTransactionCollection) { this.CreditCardTransactionCollection = CreditCardTransactionCollection; }
}
