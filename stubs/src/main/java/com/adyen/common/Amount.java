/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.common;

public class Amount {
	private String currency;
	private Long value;

	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }

	public Long getValue() { return value; }
	public void setValue(Long value) { this.value = value; }
}
