/*
 * Bound to the percurso root element, so it can be unmarshalled as a whole document.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "percurso")
@XmlAccessorType(XmlAccessType.FIELD)
public class PercursoGontijo {

	/**
	 * One entry per parada child, in document order; null when none appear.
	 */
	@XmlElement(name = "parada")
	private List<ParadaGontijo> lsParadas;

	public List<ParadaGontijo> getLsParadas() {
		return lsParadas;
	}
}
