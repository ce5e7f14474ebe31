// Stand-in (no network) for the maxiPago! XML API client library: capture of an authorised order
package br.com.lanbemex.maxipago.request;

public class Capture {
	String orderID;
	String referenceNum;
	Payment payment;

	public void setOrderID(String orderID) { this.orderID = orderID; }
	public void setReferenceNum(String referenceNum) { this.referenceNum = referenceNum; }
	public void setPayment(Payment payment) { this.payment = payment; }
}
