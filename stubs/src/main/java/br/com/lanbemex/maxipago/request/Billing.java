// Stand-in (no network) for the maxiPago! XML API client library: billing data
package br.com.lanbemex.maxipago.request;

public class Billing {
	String name;
	String email;
	String phone;
	String address;
	String address2;
	String district;
	String state;
	String postalcode;
	String country;
	String companyName;

	public void setName(String name) { this.name = name; }
	public void setEmail(String email) { this.email = email; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setAddress(String address) { this.address = address; }
	public void setAddress2(String address2) { this.address2 = address2; }
	public void setDistrict(String district) { this.district = district; }
	public void setState(String state) { this.state = state; }
	public void setPostalcode(String postalcode) { this.postalcode = postalcode; }
	public void setCountry(String country) { this.country = country; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
}
