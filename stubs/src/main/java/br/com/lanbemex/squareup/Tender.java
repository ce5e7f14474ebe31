// Stand-in (no network) for the Square payments client library: tender of a transaction
package br.com.lanbemex.squareup;

public class Tender {
	private String id;

	public String getId() { return id; }
	public Tender(String id) { this.id = id; }
}
