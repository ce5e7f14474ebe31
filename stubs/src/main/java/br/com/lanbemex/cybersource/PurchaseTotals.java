// Stand-in (no network) for the CyberSource SOAP client library: currency and total
package br.com.lanbemex.cybersource;

public class PurchaseTotals {
	private String currency;
	private String grandTotalAmount;

	public void setCurrency(String currency) { this.currency = currency; }
	public String getGrandTotalAmount() { return grandTotalAmount; }
	public void setGrandTotalAmount(String grandTotalAmount) { this.grandTotalAmount = grandTotalAmount; }
}
