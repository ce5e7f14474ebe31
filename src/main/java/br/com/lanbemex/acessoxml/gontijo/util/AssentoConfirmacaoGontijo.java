/*
 * Binds a single boleto attribute, named after the field, to a string; JAXB sets it directly and
 * leaves it null if absent.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class AssentoConfirmacaoGontijo {

	@XmlAttribute
	private String boleto;

	public String getBoleto() {
		return boleto;
	}
}
