/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class CommonResponse {
	private int responseCode;
	private String responseCodeDetail;
	private String transactionStatusLabel;
	private String paymentToken;

	public int getResponseCode() { return responseCode; }
	public void setResponseCode(int responseCode) { this.responseCode = responseCode; }

	public String getResponseCodeDetail() { return responseCodeDetail; }
	public void setResponseCodeDetail(String responseCodeDetail) { this.responseCodeDetail = responseCodeDetail; }

	public String getTransactionStatusLabel() { return transactionStatusLabel; }
	public void setTransactionStatusLabel(String transactionStatusLabel) { this.transactionStatusLabel = transactionStatusLabel; }

	public String getPaymentToken() { return paymentToken; }
	public void setPaymentToken(String paymentToken) { this.paymentToken = paymentToken; }
}
