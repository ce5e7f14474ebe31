/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

import java.util.Calendar;

public class BillToData {
	private String city;
	private String country;
	private String customerId;
	private Calendar dateOfBirth;
	private String email;
	private String firstName;
	private String ipAddress;
	private String lastName;
	private String phoneNumber;
	private String postalCode;
	private String state;
	private String street1;
	private String street2;

	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }

	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }

	public String getCustomerId() { return customerId; }
	public void setCustomerId(String customerId) { this.customerId = customerId; }

	public Calendar getDateOfBirth() { return dateOfBirth; }
	public void setDateOfBirth(Calendar dateOfBirth) { this.dateOfBirth = dateOfBirth; }

	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }

	public String getFirstName() { return firstName; }
	public void setFirstName(String firstName) { this.firstName = firstName; }

	public String getIpAddress() { return ipAddress; }
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

	public String getLastName() { return lastName; }
	public void setLastName(String lastName) { this.lastName = lastName; }

	public String getPhoneNumber() { return phoneNumber; }
	public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

	public String getPostalCode() { return postalCode; }
	public void setPostalCode(String postalCode) { this.postalCode = postalCode; }

	public String getState() { return state; }
	public void setState(String state) { this.state = state; }

	public String getStreet1() { return street1; }
	public void setStreet1(String street1) { this.street1 = street1; }

	public String getStreet2() { return street2; }
	public void setStreet2(String street2) { this.street2 = street2; }
}
