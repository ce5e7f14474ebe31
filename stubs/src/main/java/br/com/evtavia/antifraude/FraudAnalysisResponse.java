/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class FraudAnalysisResponse {
	private String antiFraudTransactionId;
	private ErrorReport[] errorReportCollection = new ErrorReport[0];
	private boolean success;
	private int transactionStatusCode;
	private String transactionStatusDescription;

	public String getAntiFraudTransactionId() { return antiFraudTransactionId; }
	public void setAntiFraudTransactionId(String antiFraudTransactionId) { this.antiFraudTransactionId = antiFraudTransactionId; }

	public ErrorReport[] getErrorReportCollection() { return errorReportCollection; }
	public void setErrorReportCollection(ErrorReport[] errorReportCollection) { this.errorReportCollection = errorReportCollection; }

	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }

	public int getTransactionStatusCode() { return transactionStatusCode; }
	public void setTransactionStatusCode(int transactionStatusCode) { this.transactionStatusCode = transactionStatusCode; }

	public String getTransactionStatusDescription() { return transactionStatusDescription; }
	public void setTransactionStatusDescription(String transactionStatusDescription) { this.transactionStatusDescription = transactionStatusDescription; }
}
