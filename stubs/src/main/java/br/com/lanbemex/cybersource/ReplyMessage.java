// Stand-in (no network) for the CyberSource SOAP client library: reply (decision, reason code and the replies of the services run)
package br.com.lanbemex.cybersource;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub carries only the authorisation and 3-D Secure replies. CyberSource replies also hold
 * others, such as the capture and anti-fraud replies.
 */
public class ReplyMessage {
	private String decision;
	private BigInteger reasonCode;
	private String requestID;
	private String merchantReferenceCode;
	private List<String> invalidField = new ArrayList<String>();
	private List<String> missingField = new ArrayList<String>();
	private CCAuthReply ccAuthReply;
	private PayerAuthEnrollReply payerAuthEnrollReply;
	private PayerAuthValidateReply payerAuthValidateReply;

	public String getDecision() { return decision; }
	public void setDecision(String decision) { this.decision = decision; }
	public BigInteger getReasonCode() { return reasonCode; }
	public void setReasonCode(BigInteger reasonCode) { this.reasonCode = reasonCode; }
	public String getRequestID() { return requestID; }
	public void setRequestID(String requestID) { this.requestID = requestID; }
	public String getMerchantReferenceCode() { return merchantReferenceCode; }
	public void setMerchantReferenceCode(String merchantReferenceCode) { this.merchantReferenceCode = merchantReferenceCode; }
	public List<String> getInvalidField() { return invalidField; }
	public List<String> getMissingField() { return missingField; }
	public CCAuthReply getCcAuthReply() { return ccAuthReply; }
	public void setCcAuthReply(CCAuthReply ccAuthReply) { this.ccAuthReply = ccAuthReply; }
	public PayerAuthEnrollReply getPayerAuthEnrollReply() { return payerAuthEnrollReply; }
	public void setPayerAuthEnrollReply(PayerAuthEnrollReply payerAuthEnrollReply) { this.payerAuthEnrollReply = payerAuthEnrollReply; }
	public PayerAuthValidateReply getPayerAuthValidateReply() { return payerAuthValidateReply; }
	public void setPayerAuthValidateReply(PayerAuthValidateReply payerAuthValidateReply) { this.payerAuthValidateReply = payerAuthValidateReply; }
}
