/*
 * Holds one passenger for Gson; there is only the default constructor, so callers fill the object
 * through setters, and any field left unset stays null.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Passenger of an order's ticket.
 */
public class Passenger {

	@SerializedName("name")
	private String name;
	@SerializedName("companyMileCard")
	private String companyMileCard;
	@SerializedName("mileCard")
	private String mileCard;
	@SerializedName("identificationType")
	private IdentificationType identificationType;
	@SerializedName("identificationNumber")
	private String identificationNumber;
	/**
	 * gender is plain text here, while Billing and Shipping use a Gender enum.
	 */
	@SerializedName("gender")
	private String gender;
	/**
	 * The key is birthdate in lower case, while Billing and Shipping use birthDate.
	 */
	@SerializedName("birthdate")
	private Date birthdate;
	/**
	 * cpf is a field of its own, apart from identificationNumber, so it can be set whatever
	 * identificationType says.
	 */
	@SerializedName("cpf")
	private String cpf;

	public void setName(String name) {
		this.name = name;
	}

	public void setCompanyMileCard(String companyMileCard) {
		this.companyMileCard = companyMileCard;
	}

	public void setMileCard(String mileCard) {
		this.mileCard = mileCard;
	}

	public void setIdentificationType(IdentificationType identificationType) {
		this.identificationType = identificationType;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBirthdate(Date birthdate) {
		this.birthdate = birthdate;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	/**
	 * Kind of the identification number; written as the code.
	 */
	public enum IdentificationType {

		/**
		 * getNumVal returns the number given here, 1 to 5, not the position.
		 */
		CPF(1), CNPJ(2), RG(3), IE(4), Passport(5);

		private int numVal;

		IdentificationType(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}
	}
}
