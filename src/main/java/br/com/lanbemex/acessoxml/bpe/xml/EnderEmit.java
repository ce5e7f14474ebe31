/*
 * Holds seven address strings with plain getters and setters. Code-like values such as cMun and
 * CEP stay text, so any leading zeros are kept and no format is checked.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class EnderEmit {

	private String xLgr;
	private String nro;
	private String xBairro;
	private String cMun;
	private String xMun;
	private String CEP;
	private String UF;

	/**
	 * Under JavaBeans naming this getter exposes the property XLgr, not xLgr, because two leading
	 * capitals are not lowercased.
	 */
	public String getXLgr() {
		return xLgr;
	}

	public void setXLgr(String xLgr) {
		this.xLgr = xLgr;
	}

	public String getNro() {
		return nro;
	}

	public void setNro(String nro) {
		this.nro = nro;
	}

	public String getXBairro() {
		return xBairro;
	}

	public void setXBairro(String xBairro) {
		this.xBairro = xBairro;
	}

	public String getCMun() {
		return cMun;
	}

	public void setCMun(String cMun) {
		this.cMun = cMun;
	}

	public String getXMun() {
		return xMun;
	}

	public void setXMun(String xMun) {
		this.xMun = xMun;
	}

	public String getCEP() {
		return CEP;
	}

	public void setCEP(String CEP) {
		this.CEP = CEP;
	}

	public String getUF() {
		return UF;
	}

	public void setUF(String UF) {
		this.UF = UF;
	}
}
