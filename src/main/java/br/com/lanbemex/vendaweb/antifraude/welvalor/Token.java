package br.com.lanbemex.vendaweb.antifraude.welvalor;

import com.google.gson.annotations.SerializedName;

/**
 * Access token answered by the authenticate endpoint; sent back on every other request.
 */
public class Token {

	/**
	 * Filled by Gson from the authenticate answer; there are no setters.
	 */
	@SerializedName("token")
	private String token;
	/**
	 * Kept as the text the service sends; nothing here parses it or checks expiry.
	 */
	@SerializedName("expirationDate")
	private String expirationDate;

	public String getToken() {
		return token;
	}

	public String getExpirationDate() {
		return expirationDate;
	}
}
