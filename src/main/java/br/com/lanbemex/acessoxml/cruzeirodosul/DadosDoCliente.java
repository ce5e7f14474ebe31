/*
 * Binds the CodCliente attribute of an element to a string that only JAXB fills, as there is no
 * setter; an absent attribute leaves it null.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class DadosDoCliente {

	@XmlAttribute(name = "CodCliente")
	private String codCliente;

	public String getCodCliente() {
		return codCliente;
	}
}
