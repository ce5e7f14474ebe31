/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class ErrorItemCollection {
	private String Description;

	public String getDescription() { return Description; }
	public void setDescription(String Description) { this.Description = Description; }
}
