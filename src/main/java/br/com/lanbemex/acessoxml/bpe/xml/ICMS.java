/*
 * Wraps a single ICMS00 object, which stays null until the setter is called.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class ICMS {

	private ICMS00 ICMS00;

	public ICMS00 getICMS00() {
		return ICMS00;
	}

	public void setICMS00(ICMS00 ICMS00) {
		this.ICMS00 = ICMS00;
	}
}
