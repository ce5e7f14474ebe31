// Stand-in (no network) for the CyberSource SOAP client library: buyer
package br.com.lanbemex.cybersource;

/**
 * This stub has setters only, so the buyer's fields are stored but never read and affect no
 * decision. The generated CyberSource classes also have getters.
 */
public class BillTo {
	private String firstName;
	private String lastName;
	private String customerID;
	private String personalID;
	private String email;
	private String street1;
	private String street2;
	private String postalCode;
	private String city;
	private String state;
	private String country;
	private String ipAddress;
	private String phoneNumber;

	public void setFirstName(String firstName) { this.firstName = firstName; }
	public void setLastName(String lastName) { this.lastName = lastName; }
	public void setCustomerID(String customerID) { this.customerID = customerID; }
	public void setPersonalID(String personalID) { this.personalID = personalID; }
	public void setEmail(String email) { this.email = email; }
	public void setStreet1(String street1) { this.street1 = street1; }
	public void setStreet2(String street2) { this.street2 = street2; }
	public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
	public void setCity(String city) { this.city = city; }
	public void setState(String state) { this.state = state; }
	public void setCountry(String country) { this.country = country; }
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
	public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
