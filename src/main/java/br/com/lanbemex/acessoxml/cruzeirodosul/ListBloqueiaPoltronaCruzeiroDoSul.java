/*
 * Wraps the root element of the response that bloqueiaDesbloqueia parses, holding its single row
 * child; the row stays null when the document has no row element.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListBloqueiaPoltronaCruzeiroDoSul {
	
	@XmlElement(name = "row")
	private BloqueiaPoltronaCruzeiroDoSul row;

	public BloqueiaPoltronaCruzeiroDoSul getRow() {
		return row;
	}

	public void setRow(BloqueiaPoltronaCruzeiroDoSul row) {
		this.row = row;
	}
	
}
