/*
 * Binds codigo as an attribute but dia, hora, distancia and permanencia as child elements, so
 * writing either kind in the other form leaves the field null.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ParadaGontijo {

	@XmlAttribute
	private String codigo;

	@XmlElement
	private String dia;

	@XmlElement
	private String hora;

	/**
	 * distancia and permanencia stay raw text; no number or unit conversion happens here.
	 */
	@XmlElement
	private String distancia;

	@XmlElement
	private String permanencia;

	public String getCodigo() {
		return codigo;
	}

	public String getDia() {
		return dia;
	}

	public String getHora() {
		return hora;
	}

	public String getDistancia() {
		return distancia;
	}

	public String getPermanencia() {
		return permanencia;
	}
}
