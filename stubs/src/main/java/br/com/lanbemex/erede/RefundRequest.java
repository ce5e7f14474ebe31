// Stand-in (no network) for the e.Rede acquirer client library: amount to refund
package br.com.lanbemex.erede;

public class RefundRequest {
	private Integer amount;

	public Integer getAmount() { return amount; }
	public void setAmount(Integer amount) { this.amount = amount; }
}
