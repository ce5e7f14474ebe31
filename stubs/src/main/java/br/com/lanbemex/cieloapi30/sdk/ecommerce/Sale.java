// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: a sale (order id, customer, payment).
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

public class Sale {
	private final String merchantOrderId;
	private Customer customer;
	private Payment payment;

	public Sale(String merchantOrderId) { this.merchantOrderId = merchantOrderId; }
	public String getMerchantOrderId() { return merchantOrderId; }
	public void setCustomer(Customer customer) { this.customer = customer; }
	public Payment getPayment() { return payment; }
	public void setPayment(Payment payment) { this.payment = payment; }
}
