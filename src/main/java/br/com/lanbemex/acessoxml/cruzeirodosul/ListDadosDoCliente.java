/*
 * Wraps the root element read by dadosDoCliente, holding one row child; that method hands callers
 * only the row, not this wrapper.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListDadosDoCliente {
	
	@XmlElement(name = "row")
	private DadosDoCliente row;

	public DadosDoCliente getRow() {
		return row;
	}

	public void setRow(DadosDoCliente row) {
		this.row = row;
	}
	
	

}
