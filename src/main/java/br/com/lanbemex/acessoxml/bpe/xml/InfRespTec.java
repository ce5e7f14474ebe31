/*
 * Holds four strings, a CNPJ plus xContato, email and fone, with plain accessors and no format
 * checks on any of them.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class InfRespTec {

	private String CNPJ;
	private String xContato;
	private String email;
	private String fone;

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}

	/**
	 * Read as a JavaBeans property, this getter is named XContato, since the two leading capitals
	 * are kept.
	 */
	public String getXContato() {
		return xContato;
	}

	public void setXContato(String xContato) {
		this.xContato = xContato;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}
}
