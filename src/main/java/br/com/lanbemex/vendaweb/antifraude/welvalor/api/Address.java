/*
 * Holds an order's address as eight strings for Gson, under the keys given by @SerializedName; the
 * constructor fills it once and there are no setters or getters.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

/**
 * Billing address of an order.
 */
public class Address {

	@SerializedName("street")
	private String street;
	@SerializedName("number")
	private String number;
	@SerializedName("additionalInformation")
	private String additionalInformation;
	@SerializedName("zipcode")
	private String zipcode;
	@SerializedName("city")
	private String city;
	@SerializedName("state")
	private String state;
	@SerializedName("country")
	private String country;
	@SerializedName("county")
	private String county;

	/**
	 * All eight parameters are Strings, so passing two in the wrong order still compiles; the keys
	 * here are zipcode and additionalInformation.
	 */
	public Address(String street, String number, String additionalInformation, String zipcode, String city, String state,
			String country, String county) {
		this.street = street;
		this.number = number;
		this.additionalInformation = additionalInformation;
		this.zipcode = zipcode;
		this.city = city;
		this.state = state;
		this.country = country;
		this.county = county;
	}
}
