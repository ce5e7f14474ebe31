// Stand-in (no network) for the maxiPago! XML API client library: authorisation without capture
package br.com.lanbemex.maxipago.request;

public class Auth {
	String processorID;
	String referenceNum;
	String fraudCheck;
	String ipAddress;
	Payment payment;
	Billing billing;
	Shipping shipping;
	TransactionDetail transactionDetail;

	public void setProcessorID(String processorID) { this.processorID = processorID; }
	public void setReferenceNum(String referenceNum) { this.referenceNum = referenceNum; }
	public void setFraudCheck(String fraudCheck) { this.fraudCheck = fraudCheck; }
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
	public void setPayment(Payment payment) { this.payment = payment; }
	public void setBilling(Billing billing) { this.billing = billing; }
	public void setShipping(Shipping shipping) { this.shipping = shipping; }
	public TransactionDetail getTransactionDetail() { return transactionDetail; }
	public void setTransactionDetail(TransactionDetail transactionDetail) { this.transactionDetail = transactionDetail; }
}
