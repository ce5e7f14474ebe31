/*
 * Builds the account profile body for Gson; either constructor may be used, and any field the
 * chosen constructor does not set stays null.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Account profile sent on register, update, login and logout. Login and logout send only the
 * account code and the session id.
 */
public class ProfilerRegister {

	@SerializedName("code")
	private String code;
	/**
	 * date and birthdate are already text here, so their format is whatever the caller builds.
	 */
	@SerializedName("date")
	private String date;
	@SerializedName("sessionID")
	private String sessionID;
	@SerializedName("name")
	private String name;
	@SerializedName("document")
	private String document;
	@SerializedName("birthdate")
	private String birthdate;
	@SerializedName("email")
	private String email;
	@SerializedName("phones")
	private List<PhonesProfile> phones;
	@SerializedName("addresses")
	private List<AddressProfile> addresses;

	/**
	 * The short form sets only code and sessionID.
	 */
	public ProfilerRegister(String code, String sessionID) {
		this.code = code;
		this.sessionID = sessionID;
	}

	public ProfilerRegister(String code, String date, String sessionID, String name, String document, String birthdate,
			String email, List<PhonesProfile> phones, List<AddressProfile> addresses) {
		// Chains to the short constructor so that code and sessionID are set in one place, then
		// sets the remaining fields.
		this(code, sessionID);
		this.date = date;
		this.name = name;
		this.document = document;
		this.birthdate = birthdate;
		this.email = email;
		this.phones = phones;
		this.addresses = addresses;
	}
}
