// Stand-in (no network) for the Square payments client library: refund of a tender
package br.com.lanbemex.squareup;

public class RefundRequest {
	private AmountMoney amountMoney;
	private String idempotencyKey;
	private String tenderId;

	public AmountMoney getAmountMoney() { return amountMoney; }
	public void setAmountMoney(AmountMoney amountMoney) { this.amountMoney = amountMoney; }
	public void setIdempotencyKey(String idempotencyKey) { this.idempotencyKey = idempotencyKey; }
	public String getTenderId() { return tenderId; }
	public void setTenderId(String tenderId) { this.tenderId = tenderId; }
}
