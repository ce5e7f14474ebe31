/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class AdditionalData {
	private String id;
	private String value;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
