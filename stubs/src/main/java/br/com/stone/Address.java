/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class Address {
	private String AddressType;
	private String City;
	private String Country;
	private String District;
	private String Number;
	private String State;
	private String Street;
	private String ZipCode;

	public String getAddressType() { return AddressType; }
	public void setAddressType(String AddressType) { this.AddressType = AddressType; }

	public String getCity() { return City; }
	public void setCity(String City) { this.City = City; }

	public String getCountry() { return Country; }
	public void setCountry(String Country) { this.Country = Country; }

	public String getDistrict() { return District; }
	public void setDistrict(String District) { this.District = District; }

	public String getNumber() { return Number; }
	public void setNumber(String Number) { this.Number = Number; }

	public String getState() { return State; }
	public void setState(String State) { this.State = State; }

	public String getStreet() { return Street; }
	public void setStreet(String Street) { this.Street = Street; }

	public String getZipCode() { return ZipCode; }
	public void setZipCode(String ZipCode) { this.ZipCode = ZipCode; }
}
