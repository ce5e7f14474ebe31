/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class CreditCardTransactionData {
	private String AcquirerMessage;
	private String AcquirerReturnCode;
	private String AuthorizationCode;
	private String CreditCardTransactionStatus;
	private String TransactionIdentifier;
	private String TransactionKey;
	private String TransactionReference;

	public String getAcquirerMessage() { return AcquirerMessage; }
	public void setAcquirerMessage(String AcquirerMessage) { this.AcquirerMessage = AcquirerMessage; }

	public String getAcquirerReturnCode() { return AcquirerReturnCode; }
	public void setAcquirerReturnCode(String AcquirerReturnCode) { this.AcquirerReturnCode = AcquirerReturnCode; }

	public String getAuthorizationCode() { return AuthorizationCode; }
	public void setAuthorizationCode(String AuthorizationCode) { this.AuthorizationCode = AuthorizationCode; }

	public String getCreditCardTransactionStatus() { return CreditCardTransactionStatus; }
	public void setCreditCardTransactionStatus(String CreditCardTransactionStatus) { this.CreditCardTransactionStatus = CreditCardTransactionStatus; }

	public String getTransactionIdentifier() { return TransactionIdentifier; }
	public void setTransactionIdentifier(String TransactionIdentifier) { this.TransactionIdentifier = TransactionIdentifier; }

	public String getTransactionKey() { return TransactionKey; }
	public void setTransactionKey(String TransactionKey) { this.TransactionKey = TransactionKey; }

	public String getTransactionReference() { return TransactionReference; }
	public void setTransactionReference(String TransactionReference) { this.TransactionReference = TransactionReference; }
}
