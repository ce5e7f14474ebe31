/*
 * Reads the dia and hora attributes as separate strings, in the same way as ChegadaGontijo;
 * nothing is parsed or combined into a date-time.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class SaidaGontijo {

	@XmlAttribute
	private String dia;

	@XmlAttribute
	private String hora;

	public String getDia() {
		return dia;
	}

	public String getHora() {
		return hora;
	}
}
