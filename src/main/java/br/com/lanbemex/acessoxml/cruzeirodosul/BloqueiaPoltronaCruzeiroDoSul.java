/*
 * Binds the Status attribute, capital S included, to a string; with no setter only JAXB fills it,
 * and it stays null if the attribute is absent.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class BloqueiaPoltronaCruzeiroDoSul {

	@XmlAttribute(name = "Status")
	private String status;

	public String getStatus() {
		return status;
	}
}
