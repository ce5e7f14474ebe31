/*
 * Holds the card part of a payment for Gson; the constructor sets eight fields and leaves type
 * null until setType is called with the brand.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

/**
 * Card of a payment: BIN, last digits and SHA-1 hash of the number, validity and holder.
 */
public class Card {

	@SerializedName("number")
	private String number;
	@SerializedName("hash")
	private String hash;
	@SerializedName("bin")
	private String bin;
	@SerializedName("end")
	private String end;
	@SerializedName("type")
	private Type type;
	@SerializedName("validityDate")
	private String validityDate;
	@SerializedName("ownerName")
	private String ownerName;
	@SerializedName("document")
	private String document;
	@SerializedName("nsu")
	private String nsu;

	public Card(String number, String hash, String bin, String end, String validityDate, String ownerName, String document,
			String nsu) {
		this.number = number;
		this.hash = hash;
		this.bin = bin;
		this.end = end;
		this.validityDate = validityDate;
		this.ownerName = ownerName;
		this.document = document;
		this.nsu = nsu;
	}

	/**
	 * This is the only way to set the brand.
	 */
	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * Card brand; written as the code.
	 */
	public enum Type {

		/**
		 * Numbers run from 1 to 6, with Other at 4 between Visa and AmericanExpress; getNumVal
		 * returns the number given here, not the position.
		 */
		Diners(1), MasterCard(2), Visa(3), Other(4), AmericanExpress(5), HiperCard(6);

		private int numVal;

		Type(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}
	}
}
