// Stand-in (no network) for the Rede Komerci client library: return code of an approved transaction.
package br.com.lanbemex.rede;

public enum RedeCodRetorno {
	CONFIRMADA("0");

	private final String cod;

	private RedeCodRetorno(String cod) {
		this.cod = cod;
	}

	public String getCod() { return cod; }
}
