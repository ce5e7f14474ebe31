/*
 * Describes the receiver of an order for Gson; the constructor sets every field once, and the
 * nested Type and Gender enums match those of Billing but are separate types.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Receiver of an order (shipping data).
 */
public class Shipping {

	@SerializedName("clientID")
	private String clientID;
	@SerializedName("type")
	private Type type;
	@SerializedName("primaryDocument")
	private String primaryDocument;
	@SerializedName("secondaryDocument")
	private String secondaryDocument;
	@SerializedName("name")
	private String name;
	@SerializedName("birthDate")
	private Date birthDate;
	@SerializedName("address")
	private Address address;
	@SerializedName("gender")
	private Gender gender;
	@SerializedName("phones")
	private List<Phone> phones;
	@SerializedName("comment")
	private String comment;
	/**
	 * This is a double, so it is written even when it is 0.
	 */
	@SerializedName("deliveryValue")
	private double deliveryValue;

	/**
	 * The parameter order is address, gender, phones, then comment and deliveryValue, which is not
	 * Billing's order; a Billing.Type or Billing.Gender does not fit here.
	 */
	public Shipping(String clientID, Type type, String primaryDocument, String secondaryDocument, String name,
			Date birthDate, Address address, Gender gender, List<Phone> phones, String comment, double deliveryValue) {
		this.clientID = clientID;
		this.type = type;
		this.primaryDocument = primaryDocument;
		this.secondaryDocument = secondaryDocument;
		this.name = name;
		this.birthDate = birthDate;
		this.gender = gender;
		this.phones = phones;
		this.address = address;
		this.comment = comment;
		this.deliveryValue = deliveryValue;
	}

	/**
	 * Physical person (1) or legal entity (2); written as the code.
	 */
	public enum Type {

		/**
		 * getNumVal returns the number given here, so reordering the constants keeps the codes.
		 */
		Physical(1), Legal(2);

		private int numVal;

		Type(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}
	}

	public enum Gender {
		M, F
	}
}
