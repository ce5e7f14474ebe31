// Stand-in (no network) for the e.Rede anti-fraud client library: document of the consumer
package br.com.lanbemex.erede.antifraude;

public class Document {
	private String type;
	private String number;

	public void setType(String type) { this.type = type; }
	public void setNumber(String number) { this.number = number; }
}
