/*
 * Bound to the consulta root element, so it can be unmarshalled as a whole document.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "consulta")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConsultaGontijo {

	/**
	 * Each resumoViagem child becomes one list entry in document order; with no such child the
	 * list stays null, so check before iterating.
	 */
	@XmlElement(name = "resumoViagem")
	private List<ResumoViagemGontijo> lsResumoViagens;

	public List<ResumoViagemGontijo> getLsResumoViagens() {
		return lsResumoViagens;
	}
}
