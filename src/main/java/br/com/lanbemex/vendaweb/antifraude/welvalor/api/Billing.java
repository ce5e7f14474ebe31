/*
 * Describes the buyer of an order for Gson, with the keys given by @SerializedName; the
 * constructor sets every field once, and the nested Type and Gender enums hold the person kind and
 * the M/F value.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Buyer of an order (billing data).
 */
public class Billing {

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
	@SerializedName("email")
	private String email;
	@SerializedName("gender")
	private Gender gender;
	@SerializedName("phones")
	private List<Phone> phones;
	@SerializedName("address")
	private Address address;

	/**
	 * Parameter order differs from the field order and from Shipping: email comes after birthDate,
	 * and address comes before phones; primaryDocument and secondaryDocument are both Strings, so
	 * swapping them still compiles.
	 */
	public Billing(String clientID, Type type, String primaryDocument, String secondaryDocument, String name,
			Date birthDate, String email, Gender gender, Address address, List<Phone> phones) {
		this.clientID = clientID;
		this.type = type;
		this.primaryDocument = primaryDocument;
		this.secondaryDocument = secondaryDocument;
		this.name = name;
		this.birthDate = birthDate;
		this.gender = gender;
		this.phones = phones;
		this.email = email;
		this.address = address;
	}

	/**
	 * Physical person (1) or legal entity (2); written as the code.
	 */
	public enum Type {

		/**
		 * Each constant keeps its number in numVal, so getNumVal stays the same if the constants
		 * are reordered.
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
