/*
 * Top-level body of a sale: Gson maps it to MerchantOrderId, Customer and Payment, and the same
 * class also holds the parsed answer.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

import com.google.gson.annotations.SerializedName;

public class Sale {

	@SerializedName("MerchantOrderId")
	private String merchantOrderId;
	@SerializedName("Customer")
	private Customer customer;
	@SerializedName("Payment")
	private Payment payment;

	/**
	 * The order id is the only constructor argument, and null is accepted, as the capture result
	 * shows.
	 */
	public Sale(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Payment getPayment() {
		return payment;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}
}
