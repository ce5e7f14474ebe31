/*
 * A request wrapper bean for validaDevolucao. It carries one String holding XML as text, which
 * JAXB escapes as character content rather than nesting it as child elements.
 */
package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaDevolucao", propOrder = { "xmlParaValicacao" })
public class ValidaDevolucao {

	protected String xmlParaValicacao;

	public String getXmlParaValicacao() {
		return xmlParaValicacao;
	}

	public void setXmlParaValicacao(String value) {
		this.xmlParaValicacao = value;
	}

}
