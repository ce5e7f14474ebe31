// Stand-in (no network) for the e.Rede anti-fraud client library: transaction sent to analysis
package br.com.lanbemex.erede.antifraude;

public class AntifraudeRequest {
	private String reference;
	private Integer amount;
	private String cardholderName;
	private Integer installments;
	private String cardNumber;
	private Integer expirationMonth;
	private Integer expirationYear;
	private String securityCode;
	private boolean antifraudRequired;
	private Cart cart;

	public void setReference(String reference) { this.reference = reference; }
	public Integer getAmount() { return amount; }
	public void setAmount(Integer amount) { this.amount = amount; }
	public void setCardholderName(String cardholderName) { this.cardholderName = cardholderName; }
	public void setInstallments(Integer installments) { this.installments = installments; }
	public String getCardNumber() { return cardNumber; }
	public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
	public Integer getExpirationMonth() { return expirationMonth; }
	public void setExpirationMonth(Integer expirationMonth) { this.expirationMonth = expirationMonth; }
	public Integer getExpirationYear() { return expirationYear; }
	public void setExpirationYear(Integer expirationYear) { this.expirationYear = expirationYear; }
	public void setSecurityCode(String securityCode) { this.securityCode = securityCode; }
	public void setAntifraudRequired(boolean antifraudRequired) { this.antifraudRequired = antifraudRequired; }
	public Cart getCart() { return cart; }
	public void setCart(Cart cart) { this.cart = cart; }
}
