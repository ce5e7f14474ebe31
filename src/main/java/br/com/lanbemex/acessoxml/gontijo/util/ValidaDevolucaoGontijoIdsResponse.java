/*
 * Maps one passagem entry of the return-check response: the id and multa child elements, both kept
 * as unparsed strings.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ValidaDevolucaoGontijoIdsResponse {

	@XmlElement
	private String id;
	@XmlElement
	private String multa;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMulta() {
		return multa;
	}

	public void setMulta(String multa) {
		this.multa = multa;
	}
	
	
}
