// Stand-in (no network) for the maxiPago! XML API client library: card data
package br.com.lanbemex.maxipago.request;

public class CreditCard {
	String number;
	String expMonth;
	String expYear;
	String cvvNumber;

	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public void setExpMonth(String expMonth) { this.expMonth = expMonth; }
	public void setExpYear(String expYear) { this.expYear = expYear; }
	public void setCvvNumber(String cvvNumber) { this.cvvNumber = cvvNumber; }
}
