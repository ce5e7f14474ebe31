// Stand-in (no network) for the maxiPago! XML API client library: answer to a transaction (code 0 = approved).
package br.com.lanbemex.maxipago.response;

public class TransactionResponse {
	private Integer responseCode;
	private String responseMessage;
	private String orderID;
	private String referenceNum;
	private String transactionID;
	private String authCode;
	private String processorTransactionID;
	private String processorReferenceNumber;
	private String creditCardScheme;

	TransactionResponse() {
	}

	public TransactionResponse(Integer responseCode, String responseMessage, String orderID, String referenceNum, String transactionID,
			String authCode, String processorTransactionID, String processorReferenceNumber, String creditCardScheme) {
		this.responseCode = responseCode;
		this.responseMessage = responseMessage;
		this.orderID = orderID;
		this.referenceNum = referenceNum;
		this.transactionID = transactionID;
		this.authCode = authCode;
		this.processorTransactionID = processorTransactionID;
		this.processorReferenceNumber = processorReferenceNumber;
		this.creditCardScheme = creditCardScheme;
	}

	public Integer getResponseCode() { return responseCode; }
	public String getResponseMessage() { return responseMessage; }
	public String getOrderID() { return orderID; }
	public String getReferenceNum() { return referenceNum; }
	public String getTransactionID() { return transactionID; }
	public String getAuthCode() { return authCode; }
	public String getProcessorTransactionID() { return processorTransactionID; }
	public String getProcessorReferenceNumber() { return processorReferenceNumber; }
	public String getCreditCardScheme() { return creditCardScheme; }
}
