/*
 * Buyer data for a sale: the name is fixed at construction and the rest, including a billing and a
 * delivery Address, is set later, all serialized under capitalized keys.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

import com.google.gson.annotations.SerializedName;

public class Customer {

	@SerializedName("Name")
	private String name;
	@SerializedName("Email")
	private String email;
	@SerializedName("BirthDate")
	private String birthDate;
	/**
	 * identity and identityType have no separate setters; setIdentity fills both at once, so a
	 * number is never set without its type.
	 */
	@SerializedName("Identity")
	private String identity;
	@SerializedName("IdentityType")
	private String identityType;
	@SerializedName("Address")
	private Address address;
	@SerializedName("DeliveryAddress")
	private Address deliveryAddress;

	public Customer(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	/**
	 * Document type (CPF or CNPJ) and number.
	 */
	public void setIdentity(String identityType, String identity) {
		this.identityType = identityType;
		this.identity = identity;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setDeliveryAddress(Address deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
}
