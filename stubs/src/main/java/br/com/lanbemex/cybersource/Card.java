// Stand-in (no network) for the CyberSource SOAP client library: card data
package br.com.lanbemex.cybersource;

import java.math.BigInteger;

/**
 * Only the number and expiry can be read back. CVV and card type are write-only here and never
 * checked.
 */
public class Card {
	private String accountNumber;
	private BigInteger expirationMonth;
	private BigInteger expirationYear;
	private String cvNumber;
	private String cardType;
	private String cardSubType;

	public String getAccountNumber() { return accountNumber; }
	public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
	public BigInteger getExpirationMonth() { return expirationMonth; }
	public void setExpirationMonth(BigInteger expirationMonth) { this.expirationMonth = expirationMonth; }
	public BigInteger getExpirationYear() { return expirationYear; }
	public void setExpirationYear(BigInteger expirationYear) { this.expirationYear = expirationYear; }
	public void setCvNumber(String cvNumber) { this.cvNumber = cvNumber; }
	public void setCardType(String cardType) { this.cardType = cardType; }
	public void setCardSubType(String cardSubType) { this.cardSubType = cardSubType; }
}
