/*
 * Maps a preco root element whose children hold the fare parts and the totals with and without
 * insurance, all kept as raw strings.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="preco")
@XmlAccessorType(XmlAccessType.FIELD)
public class PrecoGontijo {

	/**
	 * Each amount is stored as the text read from the XML, so callers must parse it and deal with
	 * any number format themselves.
	 */
	@XmlElement
	private String base;
	
	@XmlElement
	private String imposto;
	
	@XmlElement
	private String outros;
	
	@XmlElement
	private String pedagio;
	
	@XmlElement
	private String seguro;
	
	/**
	 * segurar and seguro are separate elements with separate fields, and each binds to a child
	 * element of the same name.
	 */
	@XmlElement
	private String segurar;
	
	/**
	 * The element names are the lowercase field names, such as totalcomseguro, with no separator
	 * between the words.
	 */
	@XmlElement
	private String totalcomseguro;
	
	@XmlElement
	private String totalsemseguro;

	public String getBase() {
		return base;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public String getImposto() {
		return imposto;
	}

	public void setImposto(String imposto) {
		this.imposto = imposto;
	}

	public String getOutros() {
		return outros;
	}

	public void setOutros(String outros) {
		this.outros = outros;
	}

	public String getPedagio() {
		return pedagio;
	}

	public void setPedagio(String pedagio) {
		this.pedagio = pedagio;
	}

	public String getSeguro() {
		return seguro;
	}

	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}

	public String getSegurar() {
		return segurar;
	}

	public void setSegurar(String segurar) {
		this.segurar = segurar;
	}

	public String getTotalcomseguro() {
		return totalcomseguro;
	}

	public void setTotalcomseguro(String totalcomseguro) {
		this.totalcomseguro = totalcomseguro;
	}

	public String getTotalsemseguro() {
		return totalsemseguro;
	}

	public void setTotalsemseguro(String totalsemseguro) {
		this.totalsemseguro = totalsemseguro;
	}
	
	
}
