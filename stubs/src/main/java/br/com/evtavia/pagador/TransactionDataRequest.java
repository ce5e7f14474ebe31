/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

import java.math.BigInteger;

public class TransactionDataRequest {
	private long amount;
	private String evtaviaTransactionId;
	private BigInteger serviceTaxAmount;

	public long getAmount() { return amount; }
	public void setAmount(long amount) { this.amount = amount; }

	public String getEvtaviaTransactionId() { return evtaviaTransactionId; }
	public void setEvtaviaTransactionId(String evtaviaTransactionId) { this.evtaviaTransactionId = evtaviaTransactionId; }

	public BigInteger getServiceTaxAmount() { return serviceTaxAmount; }
	public void setServiceTaxAmount(BigInteger serviceTaxAmount) { this.serviceTaxAmount = serviceTaxAmount; }
}
