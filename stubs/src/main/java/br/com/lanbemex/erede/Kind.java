// Stand-in (no network) for the e.Rede acquirer client library: kind of transaction.
package br.com.lanbemex.erede;

public enum Kind {
	CREDIT, DEBIT;

	public String getNome() { return name(); }
}
