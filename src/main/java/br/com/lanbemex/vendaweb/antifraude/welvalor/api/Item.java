/*
 * Holds one order item for Gson, set once by the constructor; the int and double fields are
 * written even when they are zero.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

/**
 * One item (ticket) of an order.
 */
public class Item {

	@SerializedName("code")
	private String code;
	@SerializedName("name")
	private String name;
	@SerializedName("quantity")
	private int quantity;
	@SerializedName("categoryID")
	private int categoryID;
	@SerializedName("categoryName")
	private String categoryName;
	@SerializedName("value")
	private double value;

	/**
	 * The two int parameters sit side by side, so swapping quantity and categoryID still compiles.
	 */
	public Item(String code, String name, int quantity, int categoryID, String categoryName, double value) {
		this.code = code;
		this.name = name;
		this.quantity = quantity;
		this.categoryID = categoryID;
		this.categoryName = categoryName;
		this.value = value;
	}
}
