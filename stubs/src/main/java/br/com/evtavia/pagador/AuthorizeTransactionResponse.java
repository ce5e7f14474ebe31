/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

public class AuthorizeTransactionResponse {
	private ErrorReportDataResponse[] errorReportDataCollection = new ErrorReportDataResponse[0];
	private PaymentDataResponse[] paymentDataCollection;
	private boolean success;

	public ErrorReportDataResponse[] getErrorReportDataCollection() { return errorReportDataCollection; }
	public void setErrorReportDataCollection(ErrorReportDataResponse[] errorReportDataCollection) { this.errorReportDataCollection = errorReportDataCollection; }

	public PaymentDataResponse[] getPaymentDataCollection() { return paymentDataCollection; }
	public void setPaymentDataCollection(PaymentDataResponse[] paymentDataCollection) { this.paymentDataCollection = paymentDataCollection; }

	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
}
