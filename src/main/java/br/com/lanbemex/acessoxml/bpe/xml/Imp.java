/*
 * Pairs an ICMS object with the free text infAdFisco; it has no annotations, so binding follows
 * rules set elsewhere.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class Imp {

	private ICMS ICMS;

	private String infAdFisco;

	public ICMS getICMS() {
		return ICMS;
	}

	public void setICMS(ICMS iCMS) {
		ICMS = iCMS;
	}

	public String getInfAdFisco() {
		return infAdFisco;
	}

	public void setInfAdFisco(String infAdFisco) {
		this.infAdFisco = infAdFisco;
	}

	@Override
	public String toString() {
		return "ClassPojo [ICMS = " + ICMS + ", infAdFisco = " + infAdFisco
				+ "]";
	}
}
