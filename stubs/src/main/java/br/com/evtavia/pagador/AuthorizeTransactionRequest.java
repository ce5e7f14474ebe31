/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

public class AuthorizeTransactionRequest {
	private CustomerDataRequest customerData;
	private OrderDataRequest orderData;
	private PaymentDataRequest[] paymentDataCollection;
	private String requestId;
	private String version;

	public CustomerDataRequest getCustomerData() { return customerData; }
	public void setCustomerData(CustomerDataRequest customerData) { this.customerData = customerData; }

	public OrderDataRequest getOrderData() { return orderData; }
	public void setOrderData(OrderDataRequest orderData) { this.orderData = orderData; }

	public PaymentDataRequest[] getPaymentDataCollection() { return paymentDataCollection; }
	public void setPaymentDataCollection(PaymentDataRequest[] paymentDataCollection) { this.paymentDataCollection = paymentDataCollection; }

	public String getRequestId() { return requestId; }
	public void setRequestId(String requestId) { this.requestId = requestId; }

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
}
