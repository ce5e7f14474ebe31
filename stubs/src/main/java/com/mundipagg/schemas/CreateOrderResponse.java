/* Stand-in for the MundiPagg SOAP client, which no registry serves: only the members the shop uses. */
package com.mundipagg.schemas;

public class CreateOrderResponse {
	private CreditCardTransactionResult[] creditCardTransactionResultCollection;
	private ErrorReport errorReport;
	private String orderKey;
	private Boolean success;

	public CreditCardTransactionResult[] getCreditCardTransactionResultCollection() { return creditCardTransactionResultCollection; }
	public void setCreditCardTransactionResultCollection(CreditCardTransactionResult[] creditCardTransactionResultCollection) { this.creditCardTransactionResultCollection = creditCardTransactionResultCollection; }

	public ErrorReport getErrorReport() { return errorReport; }
	public void setErrorReport(ErrorReport errorReport) { this.errorReport = errorReport; }

	public String getOrderKey() { return orderKey; }
	public void setOrderKey(String orderKey) { this.orderKey = orderKey; }

	public Boolean getSuccess() { return success; }
	public void setSuccess(Boolean success) { this.success = success; }
}
