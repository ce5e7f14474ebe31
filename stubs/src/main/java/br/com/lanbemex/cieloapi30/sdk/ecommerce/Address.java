// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: address of the customer.
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

public class Address {
	private String street;
	private String number;
	private String complement;
	private String zipCode;
	private String city;
	private String state;
	private String country;

	public void setStreet(String street) { this.street = street; }
	public void setNumber(String number) { this.number = number; }
	public void setComplement(String complement) { this.complement = complement; }
	public void setZipCode(String zipCode) { this.zipCode = zipCode; }
	public void setCity(String city) { this.city = city; }
	public void setState(String state) { this.state = state; }
	public void setCountry(String country) { this.country = country; }
}
