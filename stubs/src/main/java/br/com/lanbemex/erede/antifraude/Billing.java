// Stand-in (no network) for the e.Rede anti-fraud client library: billing address
package br.com.lanbemex.erede.antifraude;

public class Billing {
	private String addresseeName;
	private long type;
	private String address;
	private String number;
	private String complement;
	private String zipCode;
	private String neighbourhood;
	private String city;
	private String state;

	public void setAddresseeName(String addresseeName) { this.addresseeName = addresseeName; }
	public void setType(long type) { this.type = type; }
	public void setAddress(String address) { this.address = address; }
	public void setNumber(String number) { this.number = number; }
	public void setComplement(String complement) { this.complement = complement; }
	public void setZipCode(String zipCode) { this.zipCode = zipCode; }
	public void setNeighbourhood(String neighbourhood) { this.neighbourhood = neighbourhood; }
	public void setCity(String city) { this.city = city; }
	public void setState(String state) { this.state = state; }
}
