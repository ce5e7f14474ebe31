/*
 * Holds one profile address as nine strings set once by the constructor; ProfilerRegister carries
 * a list of these under its addresses key.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

/**
 * Address of an account profile; type tells which address it is (e.g. "Home").
 */
public class AddressProfile {

	@SerializedName("type")
	private String type;
	@SerializedName("street")
	private String street;
	@SerializedName("number")
	private String number;
	@SerializedName("complement")
	private String complement;
	@SerializedName("city")
	private String city;
	@SerializedName("state")
	private String state;
	@SerializedName("county")
	private String county;
	@SerializedName("country")
	private String country;
	/**
	 * The key is zipCode with a capital C, and the extra address line goes under complement, while
	 * Address uses zipcode and additionalInformation.
	 */
	@SerializedName("zipCode")
	private String zipCode;

	public AddressProfile(String type, String street, String number, String complement, String city, String state,
			String county, String country, String zipCode) {
		this.type = type;
		this.street = street;
		this.number = number;
		this.complement = complement;
		this.city = city;
		this.state = state;
		this.county = county;
		this.country = country;
		this.zipCode = zipCode;
	}
}
