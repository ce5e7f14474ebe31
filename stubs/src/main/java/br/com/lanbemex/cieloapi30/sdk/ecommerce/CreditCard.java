// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: card data of a payment.
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

public class CreditCard {
	private final String securityCode;
	private final String brand;
	private String cardNumber;
	private String holder;
	private String expirationDate;
	private boolean saveCard;

	public CreditCard(String securityCode, String brand) {
		this.securityCode = securityCode;
		this.brand = brand;
	}

	public String getBrand() { return brand; }
	public String getCardNumber() { return cardNumber; }
	public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
	public void setHolder(String holder) { this.holder = holder; }
	public String getExpirationDate() { return expirationDate; }
	public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
	public void setSaveCard(boolean saveCard) { this.saveCard = saveCard; }
}
