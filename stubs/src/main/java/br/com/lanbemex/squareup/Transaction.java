// Stand-in (no network) for the Square payments client library: transaction with its tenders
package br.com.lanbemex.squareup;

import java.util.List;

public class Transaction {
	private String id;
	private List<Tender> tenders;

	public String getId() { return id; }
	public List<Tender> getTenders() { return tenders; }

	public Transaction(String id, List<Tender> tenders) {
		this.id = id;
		this.tenders = tenders;
	}
}
