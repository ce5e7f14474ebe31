/*
 * Carries one payment's amount and type code for JAXB, which maps the two private fields directly.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Pag")
@XmlAccessorType(XmlAccessType.FIELD)
public class Pag {

	/**
	 * The boxed types leave a missing element null rather than zero, and BigDecimal keeps decimal
	 * amounts exact.
	 */
	private BigDecimal vPag;
	
	private Integer tPag;

	public BigDecimal getvPag() {
		return vPag;
	}

	public void setvPag(BigDecimal vPag) {
		this.vPag = vPag;
	}

	public Integer gettPag() {
		return tPag;
	}

	public void settPag(Integer tPag) {
		this.tPag = tPag;
	}

	@Override
	public String toString() {
		return "ClassPojo [vPag = " + vPag + ", tPag = " + tPag + "]";
	}
}
