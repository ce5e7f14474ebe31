/*
 * Wraps the root element read by consulta: rows come inside an lsRows element, each bound to one
 * ConsultaCruzeiroDoSul, and a missing lsRows leaves the list null.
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
public class ListaHorariosCruzeiroDoSul {

	@XmlElementWrapper(name = "lsRows")
	@XmlElement(name = "row")
	private List<ConsultaCruzeiroDoSul> lsResumoViagem;

	public List<ConsultaCruzeiroDoSul> getLsResumoViagem() {
		return lsResumoViagem;
	}

	public void setLsResumoViagem(List<ConsultaCruzeiroDoSul> lsResumoViagem) {
		this.lsResumoViagem = lsResumoViagem;
	}

	
	
}
