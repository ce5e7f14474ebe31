/*
 * Binds five attributes of one element to strings that JAXB sets directly on the fields, since the
 * class has only getters.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class AssentoCancelamentoGontijo {

	@XmlAttribute
	private String origem;

	@XmlAttribute
	private String destino;

	@XmlAttribute
	private String data;

	@XmlAttribute
	private String servico;

	@XmlAttribute
	private String assento;

	public String getOrigem() {
		return origem;
	}

	public String getDestino() {
		return destino;
	}

	public String getData() {
		return data;
	}

	public String getServico() {
		return servico;
	}

	public String getAssento() {
		return assento;
	}
}
