/*
 * Write-only address sent to the gateway: setters fill the fields and Gson writes them under
 * capitalized keys such as ZipCode and Country. The class has no getters.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

import com.google.gson.annotations.SerializedName;

public class Address {

	/**
	 * Every field, number and zipCode included, is a String, so leading zeros and dashes pass
	 * through unchanged.
	 */
	@SerializedName("Street")
	private String street;
	@SerializedName("Number")
	private String number;
	@SerializedName("Complement")
	private String complement;
	@SerializedName("ZipCode")
	private String zipCode;
	@SerializedName("City")
	private String city;
	@SerializedName("State")
	private String state;
	@SerializedName("Country")
	private String country;

	public void setStreet(String street) {
		this.street = street;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setComplement(String complement) {
		this.complement = complement;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
