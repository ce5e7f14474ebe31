/*
 * Card data for a credit payment, which Gson serializes under keys such as CardNumber and
 * SaveCard.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

import com.google.gson.annotations.SerializedName;

public class CreditCard {

	@SerializedName("CardNumber")
	private String cardNumber;
	@SerializedName("Holder")
	private String holder;
	@SerializedName("ExpirationDate")
	private String expirationDate;
	@SerializedName("SecurityCode")
	private String securityCode;
	@SerializedName("Brand")
	private String brand;
	/**
	 * saveCard is a primitive boolean, so it is never null and is written as false when
	 * setSaveCard is never called.
	 */
	@SerializedName("SaveCard")
	private boolean saveCard;

	/**
	 * The constructor sets only the security code and the brand; number, holder and expiry come
	 * through setters.
	 */
	public CreditCard(String securityCode, String brand) {
		this.securityCode = securityCode;
		this.brand = brand;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setHolder(String holder) {
		this.holder = holder;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getBrand() {
		return brand;
	}

	public void setSaveCard(boolean saveCard) {
		this.saveCard = saveCard;
	}
}
