// Stand-in (no network) for the PagSeguro charges client library: charge sent to the gateway
package br.com.lanbemex.pagseguro.charges.request;

import br.com.lanbemex.pagseguro.charges.Amount;
import br.com.lanbemex.pagseguro.charges.PaymentMethod;

public class Charge {
	private String referenceId;
	private String description;
	private Amount amount;
	private PaymentMethod paymentMethod;

	public void setReferenceId(String referenceId) { this.referenceId = referenceId; }
	public void setDescription(String description) { this.description = description; }
	public Amount getAmount() { return amount; }
	public void setAmount(Amount amount) { this.amount = amount; }
	public PaymentMethod getPaymentMethod() { return paymentMethod; }
	public void setPaymentMethod(PaymentMethod paymentMethod) { this.paymentMethod = paymentMethod; }
}
