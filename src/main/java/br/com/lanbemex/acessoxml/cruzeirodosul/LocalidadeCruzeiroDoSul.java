/*
 * Reads three upper-case attributes, CD_LOCALIDADE, NM_LOCALIDADE and SG_ESTADO, into the fields
 * codigo, nome and estado. The fields are bound directly and have no setters, so values come only
 * from unmarshalling, and a missing attribute leaves its field null.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class LocalidadeCruzeiroDoSul {

	@XmlAttribute(name = "CD_LOCALIDADE")
	private String codigo;

	@XmlAttribute(name = "NM_LOCALIDADE")
	private String nome;

	@XmlAttribute(name = "SG_ESTADO")
	private String estado;

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

	public String getEstado() {
		return estado;
	}
}
