/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.common;

public class Name {
	private String firstName;
	private Gender gender;
	private String lastName;

	public String getFirstName() { return firstName; }
	public void setFirstName(String firstName) { this.firstName = firstName; }

	public Gender getGender() { return gender; }
	public void setGender(Gender gender) { this.gender = gender; }

	public String getLastName() { return lastName; }
	public void setLastName(String lastName) { this.lastName = lastName; }
}
