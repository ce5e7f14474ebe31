/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

import java.math.BigDecimal;

public class PurchaseTotalsData {
	private String currency;
	private BigDecimal grandTotalAmount;

	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }

	public BigDecimal getGrandTotalAmount() { return grandTotalAmount; }
	public void setGrandTotalAmount(BigDecimal grandTotalAmount) { this.grandTotalAmount = grandTotalAmount; }
}
