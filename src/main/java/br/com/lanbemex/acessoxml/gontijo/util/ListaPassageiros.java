/*
 * Maps the listaPassageiros root element, which holds a list of passengers.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="listaPassageiros")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListaPassageiros {

	/**
	 * This field has no annotation, but under field access JAXB still binds it as repeated
	 * passageiro elements; the plural accessor names do not change the XML.
	 */
	private List<PassageiroGontijo> passageiro;

	public List<PassageiroGontijo> getPassageiros() {
		return passageiro;
	}

	public void setPassageiros(List<PassageiroGontijo> passageiro) {
		this.passageiro = passageiro;
	}
	
	
}
