/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class CardRequest {
	private String cardSecurityCode;
	private Integer expiryMonth;
	private Integer expiryYear;
	private String number;
	private String paymentToken;
	private String scheme;

	public String getCardSecurityCode() { return cardSecurityCode; }
	public void setCardSecurityCode(String cardSecurityCode) { this.cardSecurityCode = cardSecurityCode; }

	public Integer getExpiryMonth() { return expiryMonth; }
	public void setExpiryMonth(Integer expiryMonth) { this.expiryMonth = expiryMonth; }

	public Integer getExpiryYear() { return expiryYear; }
	public void setExpiryYear(Integer expiryYear) { this.expiryYear = expiryYear; }

	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }

	public String getPaymentToken() { return paymentToken; }
	public void setPaymentToken(String paymentToken) { this.paymentToken = paymentToken; }

	public void setScheme(String scheme) { this.scheme = scheme; }
}
