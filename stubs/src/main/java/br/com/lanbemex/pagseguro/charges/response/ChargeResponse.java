// Stand-in (no network) for the PagSeguro charges client library: answer to a charge or refund
package br.com.lanbemex.pagseguro.charges.response;

import br.com.lanbemex.pagseguro.charges.PaymentMethod;

public class ChargeResponse {
	private String id;
	private String status;
	private PaymentMethod paymentMethod;
	private PaymentResponse paymentResponse;

	public String getId() { return id; }
	public String getStatus() { return status; }
	public PaymentMethod getPaymentMethod() { return paymentMethod; }
	public PaymentResponse getPaymentResponse() { return paymentResponse; }

	public ChargeResponse(String id, String status, PaymentMethod paymentMethod, PaymentResponse paymentResponse) {
		this.id = id;
		this.status = status;
		this.paymentMethod = paymentMethod;
		this.paymentResponse = paymentResponse;
	}

	public boolean isPaid() { return "PAID".equals(status); }
	public boolean isDeclined() { return "DECLINED".equals(status); }
}
