// Stand-in (no network) for the Square payments client library: amount in cents and currency
package br.com.lanbemex.squareup;

public class AmountMoney {
	private int amount;
	private String currency;

	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public void setCurrency(String currency) { this.currency = currency; }
}
