// Stand-in (no network) for the PayGo gateway client library: transaction (the gateway fills id, status and error)
package br.com.lanbemex.paygo.model;

public class Transaction {
	private String referenceId;
	private String description;
	private String amount;
	private Customer customer;
	private Payment payment;
	private String transactionId;
	private StatusTransacaoGatewayEnum status;
	private ErrorGtw errorGtw;

	public void setReferenceId(String referenceId) { this.referenceId = referenceId; }
	public void setDescription(String description) { this.description = description; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public void setCustomer(Customer customer) { this.customer = customer; }
	public Payment getPayment() { return payment; }
	public void setPayment(Payment payment) { this.payment = payment; }
	public String getTransactionId() { return transactionId; }
	public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
	public StatusTransacaoGatewayEnum getStatus() { return status; }
	public void setStatus(StatusTransacaoGatewayEnum status) { this.status = status; }
	public ErrorGtw getErrorGtw() { return errorGtw; }
	public void setErrorGtw(ErrorGtw errorGtw) { this.errorGtw = errorGtw; }
}
