/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class Return {
	private String Class;
	private String Company;
	private String DepartureDate;
	private String Destination;
	private String Origin;

	/**
	 * Object.getClass() is final, so Class has no getter.
	 */
	public void setClass(String Class) { this.Class = Class; }

	public String getCompany() { return Company; }
	public void setCompany(String Company) { this.Company = Company; }

	public String getDepartureDate() { return DepartureDate; }
	public void setDepartureDate(String DepartureDate) { this.DepartureDate = DepartureDate; }

	public String getDestination() { return Destination; }
	public void setDestination(String Destination) { this.Destination = Destination; }

	public String getOrigin() { return Origin; }
	public void setOrigin(String Origin) { this.Origin = Origin; }
}
