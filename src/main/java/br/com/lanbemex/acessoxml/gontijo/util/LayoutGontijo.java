/*
 * Holds the single secao child element of a trip's layout, and PopularViagemGontijo reaches the
 * seat items through it.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class LayoutGontijo {

	@XmlElement
	private SecaoGontijo secao;

	public SecaoGontijo getSecao() {
		return secao;
	}

	public void setSecao(SecaoGontijo secao) {
		this.secao = secao;
	}
	
}
