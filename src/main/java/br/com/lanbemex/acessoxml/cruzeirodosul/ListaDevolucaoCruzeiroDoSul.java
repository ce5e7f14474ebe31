/*
 * Wraps the root element read by devolver, holding one row child bound to
 * DevolucaoPoltronaCruzeiroDoSul; the row is null when the response has no row element.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListaDevolucaoCruzeiroDoSul {
	
	@XmlElement(name = "row")
	private DevolucaoPoltronaCruzeiroDoSul row;

	public DevolucaoPoltronaCruzeiroDoSul getRow() {
		return row;
	}

	public void setRow(DevolucaoPoltronaCruzeiroDoSul row) {
		this.row = row;
	}
	
	
}
