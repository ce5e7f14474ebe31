// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: customer of a sale.
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

public class Customer {
	private final String name;
	private String identityType;
	private String identity;
	private String email;
	private String birthDate;
	private Address address;
	private Address deliveryAddress;

	public Customer(String name) { this.name = name; }

	public void setIdentity(String identityType, String identity) {
		this.identityType = identityType;
		this.identity = identity;
	}

	public void setEmail(String email) { this.email = email; }
	public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
	public void setAddress(Address address) { this.address = address; }
	public void setDeliveryAddress(Address deliveryAddress) { this.deliveryAddress = deliveryAddress; }
}
