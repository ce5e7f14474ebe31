/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class PaymentRequest {
	private long amount;
	private int currency;
	private String paymentOptionCode;
	private String transactionId;

	public long getAmount() { return amount; }
	public void setAmount(long amount) { this.amount = amount; }

	public void setCurrency(int currency) { this.currency = currency; }

	public void setPaymentOptionCode(String paymentOptionCode) { this.paymentOptionCode = paymentOptionCode; }

	public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
}
