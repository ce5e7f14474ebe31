/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class CreditCard {
	private String CreditCardBrand;
	private String CreditCardNumber;
	private String ExpMonth;
	private String ExpYear;
	private String HolderName;
	private String SecurityCode;

	public String getCreditCardBrand() { return CreditCardBrand; }
	public void setCreditCardBrand(String CreditCardBrand) { this.CreditCardBrand = CreditCardBrand; }

	public String getCreditCardNumber() { return CreditCardNumber; }
	public void setCreditCardNumber(String CreditCardNumber) { this.CreditCardNumber = CreditCardNumber; }

	public String getExpMonth() { return ExpMonth; }
	public void setExpMonth(String ExpMonth) { this.ExpMonth = ExpMonth; }

	public String getExpYear() { return ExpYear; }
	public void setExpYear(String ExpYear) { this.ExpYear = ExpYear; }

	public String getHolderName() { return HolderName; }
	public void setHolderName(String HolderName) { this.HolderName = HolderName; }

	public String getSecurityCode() { return SecurityCode; }
	public void setSecurityCode(String SecurityCode) { this.SecurityCode = SecurityCode; }
}
