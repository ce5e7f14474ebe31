/*
 * Wraps the root element read by viagem, holding a single row child bound to
 * PoltronasOnibusCruzeiroDoSul; the row is null when the document carries none.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListaPoltronasCruzeiroDoSul {
	
	@XmlElement(name = "row")
	private PoltronasOnibusCruzeiroDoSul row;

	public PoltronasOnibusCruzeiroDoSul getRow() {
		return row;
	}

	public void setRow(PoltronasOnibusCruzeiroDoSul row) {
		this.row = row;
	}
	
	
}
