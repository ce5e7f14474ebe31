/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class Passenger {
	private List<Document> Documents;
	private boolean FrequentTraveler;
	private String Name;
	private String Nationality;
	private boolean SpecialNeeds;

	public List<Document> getDocuments() { return Documents; }
	public void setDocuments(List<Document> Documents) { this.Documents = Documents; }

	public boolean isFrequentTraveler() { return FrequentTraveler; }
	public void setFrequentTraveler(boolean FrequentTraveler) { this.FrequentTraveler = FrequentTraveler; }

	public String getName() { return Name; }
	public void setName(String Name) { this.Name = Name; }

	public String getNationality() { return Nationality; }
	public void setNationality(String Nationality) { this.Nationality = Nationality; }

	public boolean isSpecialNeeds() { return SpecialNeeds; }
	public void setSpecialNeeds(boolean SpecialNeeds) { this.SpecialNeeds = SpecialNeeds; }
}
