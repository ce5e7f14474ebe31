/*
 * Holds a name string and a CNPJ string with plain accessors; neither value is checked or
 * formatted.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class Agencia {

	private String xNome;
	private String CNPJ;

	public String getXNome() {
		return xNome;
	}

	public void setXNome(String xNome) {
		this.xNome = xNome;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}
}
