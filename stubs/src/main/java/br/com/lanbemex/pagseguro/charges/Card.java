// Stand-in (no network) for the PagSeguro charges client library: card data (clear or encrypted by the PagSeguro script)
package br.com.lanbemex.pagseguro.charges;

public class Card {
	private String number;
	private String expMonth;
	private String expYear;
	private String securityCode;
	private String cardHolder;
	private String encrypted;
	private String brand;

	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public String getExpMonth() { return expMonth; }
	public void setExpMonth(String expMonth) { this.expMonth = expMonth; }
	public String getExpYear() { return expYear; }
	public void setExpYear(String expYear) { this.expYear = expYear; }
	public void setSecurityCode(String securityCode) { this.securityCode = securityCode; }
	public void setCardHolder(String cardHolder) { this.cardHolder = cardHolder; }
	public String getEncrypted() { return encrypted; }
	public void setEncrypted(String encrypted) { this.encrypted = encrypted; }
	public String getBrand() { return brand; }
	public void setBrand(String brand) { this.brand = brand; }
}
