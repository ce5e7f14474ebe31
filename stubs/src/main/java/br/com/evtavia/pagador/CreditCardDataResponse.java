/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

import java.math.BigInteger;
import org.apache.axis.types.UnsignedByte;

public class CreditCardDataResponse extends PaymentDataResponse {
	private String acquirerTransactionId;
	private String authenticationUrl;
	private String authorizationCode;
	private String creditCardToken;
	private String evtaviaTransactionId;
	private String maskedCreditCardNumber;
	private short paymentMethod;
	private String proofOfSale;
	private String returnCode;
	private String returnMessage;
	private BigInteger serviceTaxAmount;
	private UnsignedByte status;

	public String getAcquirerTransactionId() { return acquirerTransactionId; }
	public void setAcquirerTransactionId(String acquirerTransactionId) { this.acquirerTransactionId = acquirerTransactionId; }

	public String getAuthenticationUrl() { return authenticationUrl; }
	public void setAuthenticationUrl(String authenticationUrl) { this.authenticationUrl = authenticationUrl; }

	public String getAuthorizationCode() { return authorizationCode; }
	public void setAuthorizationCode(String authorizationCode) { this.authorizationCode = authorizationCode; }

	public String getCreditCardToken() { return creditCardToken; }
	public void setCreditCardToken(String creditCardToken) { this.creditCardToken = creditCardToken; }

	public String getEvtaviaTransactionId() { return evtaviaTransactionId; }
	public void setEvtaviaTransactionId(String evtaviaTransactionId) { this.evtaviaTransactionId = evtaviaTransactionId; }

	public String getMaskedCreditCardNumber() { return maskedCreditCardNumber; }
	public void setMaskedCreditCardNumber(String maskedCreditCardNumber) { this.maskedCreditCardNumber = maskedCreditCardNumber; }

	public short getPaymentMethod() { return paymentMethod; }
	public void setPaymentMethod(short paymentMethod) { this.paymentMethod = paymentMethod; }

	public String getProofOfSale() { return proofOfSale; }
	public void setProofOfSale(String proofOfSale) { this.proofOfSale = proofOfSale; }

	public String getReturnCode() { return returnCode; }
	public void setReturnCode(String returnCode) { this.returnCode = returnCode; }

	public String getReturnMessage() { return returnMessage; }
	public void setReturnMessage(String returnMessage) { this.returnMessage = returnMessage; }

	public BigInteger getServiceTaxAmount() { return serviceTaxAmount; }
	public void setServiceTaxAmount(BigInteger serviceTaxAmount) { this.serviceTaxAmount = serviceTaxAmount; }

	public UnsignedByte getStatus() { return status; }
	public void setStatus(UnsignedByte status) { this.status = status; }
}
