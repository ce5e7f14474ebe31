/*
 * Wraps the root element read by listaOrigens, where the row elements are nested inside an lsRows
 * element; if lsRows is missing, the list field stays null.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListLocalidadeCruzeiroDoSul {

	
	/**
	 * Without the wrapper annotation JAXB would look for row directly under root.
	 */
	@XmlElementWrapper(name = "lsRows")
	@XmlElement(name = "row")
	private List<LocalidadeCruzeiroDoSul> lsOrigens;

	public List<LocalidadeCruzeiroDoSul> getLsOrigens() {
		return lsOrigens;
	}

	public void setLsOrigens(List<LocalidadeCruzeiroDoSul> lsOrigens) {
		this.lsOrigens = lsOrigens;
	}
}
