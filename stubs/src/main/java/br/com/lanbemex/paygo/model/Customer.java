// Stand-in (no network) for the PayGo gateway client library: buyer
package br.com.lanbemex.paygo.model;

public class Customer {
	private String name;
	private String document;
	private String email;

	public void setName(String name) { this.name = name; }
	public void setDocument(String document) { this.document = document; }
	public void setEmail(String email) { this.email = email; }
}
