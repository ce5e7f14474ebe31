/*
 * Holds one profile phone as three strings set by the constructor; because the parts are text,
 * unlike in Phone, leading zeros are kept.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

/**
 * Phone of an account profile.
 */
public class PhonesProfile {

	@SerializedName("ddi")
	private String ddi;
	@SerializedName("ddd")
	private String ddd;
	@SerializedName("number")
	private String number;

	public PhonesProfile(String ddi, String ddd, String number) {
		this.ddi = ddi;
		this.ddd = ddd;
		this.number = number;
	}
}
