// Stand-in (no network) for the Square payments client library: charge of a card nonce
package br.com.lanbemex.squareup;

public class TransactionRequest {
	private String cardNonce;
	private AmountMoney amountMoney;
	private boolean delayCapture;
	private String idempotency_key;

	public String getCardNonce() { return cardNonce; }
	public void setCardNonce(String cardNonce) { this.cardNonce = cardNonce; }
	public AmountMoney getAmountMoney() { return amountMoney; }
	public void setAmountMoney(AmountMoney amountMoney) { this.amountMoney = amountMoney; }
	public void setDelayCapture(boolean delayCapture) { this.delayCapture = delayCapture; }
	public String getIdempotency_key() { return idempotency_key; }
	public void setIdempotency_key(String idempotency_key) { this.idempotency_key = idempotency_key; }
}
