/*
 * Wraps a single BPeSRVP value, and toString shows null while it is unset.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class XmlEnvio {

	private BPeSRVP BPe;

	public BPeSRVP getBPe() {
		return BPe;
	}

	public void setBPe(BPeSRVP bPe) {
		BPe = bPe;
	}

	@Override
	public String toString() {
		return "ClassPojo [BPe = " + BPe + "]";
	}

}
