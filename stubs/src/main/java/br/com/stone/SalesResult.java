/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class SalesResult {
	private List<CreditCardTransactionData> CreditCardTransactionResultCollection;
	private ErrorReport ErrorReport;
	private OrderResult OrderResult;
	private String RequestKey;

	public List<CreditCardTransactionData> getCreditCardTransactionResultCollection() { return CreditCardTransactionResultCollection; }
	public void setCreditCardTransactionResultCollection(List<CreditCardTransactionData> CreditCardTransactionResultCollection) { this.CreditCardTransactionResultCollection = CreditCardTransactionResultCollection; }

	public ErrorReport getErrorReport() { return ErrorReport; }
	public void setErrorReport(ErrorReport ErrorReport) { this.ErrorReport = ErrorReport; }

	public OrderResult getOrderResult() { return OrderResult; }
	public void setOrderResult(OrderResult OrderResult) { this.OrderResult = OrderResult; }

	public String getRequestKey() { return RequestKey; }
	public void setRequestKey(String RequestKey) { this.RequestKey = RequestKey; }
}
