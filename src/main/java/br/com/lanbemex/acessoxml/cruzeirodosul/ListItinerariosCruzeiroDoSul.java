/*
 * Wraps the root element read by percurso; row elements sit directly under root with no wrapper
 * element and are collected in document order, the list staying null when none appear.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListItinerariosCruzeiroDoSul {
	
	@XmlElement(name = "row")
	private List<ItinerarioCruzeiroDoSul> lsItinerario;

	public List<ItinerarioCruzeiroDoSul> getLsItinerario() {
		return lsItinerario;
	}

	public void setLsItinerario(List<ItinerarioCruzeiroDoSul> lsItinerario) {
		this.lsItinerario = lsItinerario;
	}
}
