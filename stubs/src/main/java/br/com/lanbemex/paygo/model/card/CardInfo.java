// Stand-in (no network) for the PayGo gateway client library: card data
package br.com.lanbemex.paygo.model.card;

public class CardInfo {
	private String holderName;
	private String number;
	private String cvv;
	private String brand;
	private String expirationMonth;
	private String expirationYear;

	public void setHolderName(String holderName) { this.holderName = holderName; }
	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public void setCvv(String cvv) { this.cvv = cvv; }
	public String getBrand() { return brand; }
	public void setBrand(String brand) { this.brand = brand; }
	public String getExpirationMonth() { return expirationMonth; }
	public void setExpirationMonth(String expirationMonth) { this.expirationMonth = expirationMonth; }
	public String getExpirationYear() { return expirationYear; }
	public void setExpirationYear(String expirationYear) { this.expirationYear = expirationYear; }
}
