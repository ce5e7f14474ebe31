/*
 * Holds one CNPJ string, null until set, with no validation.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class AutXML {

	private String CNPJ;

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}
}
