/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class Buyer {
	private List<Address> AddressCollection;
	private String Birthdate;
	private String CreateDateInMerchant;
	private String DocumentNumber;
	private String DocumentType;
	private String Email;
	private String EmailType;
	private String HomePhone;
	private String LastBuyerUpdateInMerchant;
	private String Name;
	private String PersonType;

	public List<Address> getAddressCollection() { return AddressCollection; }
	public void setAddressCollection(List<Address> AddressCollection) { this.AddressCollection = AddressCollection; }

	public String getBirthdate() { return Birthdate; }
	public void setBirthdate(String Birthdate) { this.Birthdate = Birthdate; }

	public String getCreateDateInMerchant() { return CreateDateInMerchant; }
	public void setCreateDateInMerchant(String CreateDateInMerchant) { this.CreateDateInMerchant = CreateDateInMerchant; }

	public String getDocumentNumber() { return DocumentNumber; }
	public void setDocumentNumber(String DocumentNumber) { this.DocumentNumber = DocumentNumber; }

	public String getDocumentType() { return DocumentType; }
	public void setDocumentType(String DocumentType) { this.DocumentType = DocumentType; }

	public String getEmail() { return Email; }
	public void setEmail(String Email) { this.Email = Email; }

	public String getEmailType() { return EmailType; }
	public void setEmailType(String EmailType) { this.EmailType = EmailType; }

	public String getHomePhone() { return HomePhone; }
	public void setHomePhone(String HomePhone) { this.HomePhone = HomePhone; }

	public String getLastBuyerUpdateInMerchant() { return LastBuyerUpdateInMerchant; }
	public void setLastBuyerUpdateInMerchant(String LastBuyerUpdateInMerchant) { this.LastBuyerUpdateInMerchant = LastBuyerUpdateInMerchant; }

	public String getName() { return Name; }
	public void setName(String Name) { this.Name = Name; }

	public String getPersonType() { return PersonType; }
	public void setPersonType(String PersonType) { this.PersonType = PersonType; }
}
