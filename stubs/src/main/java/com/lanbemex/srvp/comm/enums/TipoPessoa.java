/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm.enums;

public enum TipoPessoa {
	FISICA("F");

	private final String val;

	private TipoPessoa(String val) {
		this.val = val;
	}

	/** null quando nenhum tipo tem o valor. */
	public static TipoPessoa getByVal(String val) {
		for (TipoPessoa t : values()) {
			if (t.val.equals(val)) {
				return t;
			}
		}
		return null;
	}
}
