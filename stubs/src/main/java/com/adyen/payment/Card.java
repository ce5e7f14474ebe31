/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

public class Card {
	private String cvc;
	private String expiryMonth;
	private String expiryYear;
	private String holderName;
	private String number;

	public String getCvc() { return cvc; }
	public void setCvc(String cvc) { this.cvc = cvc; }

	public String getExpiryMonth() { return expiryMonth; }
	public void setExpiryMonth(String expiryMonth) { this.expiryMonth = expiryMonth; }

	public String getExpiryYear() { return expiryYear; }
	public void setExpiryYear(String expiryYear) { this.expiryYear = expiryYear; }

	public String getHolderName() { return holderName; }
	public void setHolderName(String holderName) { this.holderName = holderName; }

	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
}
