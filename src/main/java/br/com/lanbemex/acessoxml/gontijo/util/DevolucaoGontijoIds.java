/*
 * Write-only: JAXB reads the id field directly when marshalling it as an id element, and a null id
 * leaves the element out.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class DevolucaoGontijoIds {

	@XmlElement
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
