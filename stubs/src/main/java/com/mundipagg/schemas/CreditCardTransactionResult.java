/* Stand-in for the MundiPagg SOAP client, which no registry serves: only the members the shop uses. */
package com.mundipagg.schemas;

public class CreditCardTransactionResult {
	private String acquirerMessage;
	private Long amountInCents;
	private String authorizationCode;
	private String creditCardNumber;
	private String transactionKey;
	private String uniqueSequentialNumber;

	public String getAcquirerMessage() { return acquirerMessage; }
	public void setAcquirerMessage(String acquirerMessage) { this.acquirerMessage = acquirerMessage; }

	public Long getAmountInCents() { return amountInCents; }
	public void setAmountInCents(Long amountInCents) { this.amountInCents = amountInCents; }

	public String getAuthorizationCode() { return authorizationCode; }
	public void setAuthorizationCode(String authorizationCode) { this.authorizationCode = authorizationCode; }

	public String getCreditCardNumber() { return creditCardNumber; }
	public void setCreditCardNumber(String creditCardNumber) { this.creditCardNumber = creditCardNumber; }

	public String getTransactionKey() { return transactionKey; }
	public void setTransactionKey(String transactionKey) { this.transactionKey = transactionKey; }

	public String getUniqueSequentialNumber() { return uniqueSequentialNumber; }
	public void setUniqueSequentialNumber(String uniqueSequentialNumber) { this.uniqueSequentialNumber = uniqueSequentialNumber; }
}
