package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Chargeback notice: the message and the codes of the orders it refers to.
 */
public class Authentication {

	@SerializedName("message")
	private String message;
	/**
	 * These are order codes. A null list is left out of the JSON, and an empty one is sent as [].
	 */
	@SerializedName("orders")
	private List<String> orders;

	public Authentication(String message, List<String> orders) {
		this.message = message;
		this.orders = orders;
	}
}
