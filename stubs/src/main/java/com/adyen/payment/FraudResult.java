/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

public class FraudResult {
	private Integer accountScore;

	public Integer getAccountScore() { return accountScore; }
	public void setAccountScore(Integer accountScore) { this.accountScore = accountScore; }
}
