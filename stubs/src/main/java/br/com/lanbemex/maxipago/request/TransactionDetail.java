// Stand-in (no network) for the maxiPago! XML API client library: transaction detail
package br.com.lanbemex.maxipago.request;

public class TransactionDetail {
	PayType payType;

	public PayType getPayType() { return payType; }
	public void setPayType(PayType payType) { this.payType = payType; }
}
