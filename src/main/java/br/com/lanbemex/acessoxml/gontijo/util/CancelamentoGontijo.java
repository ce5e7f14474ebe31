/*
 * JAXB binding for a "cancelamento" root element. idtransacao is read as an attribute and assento
 * as a nested element. The binding uses fields, so the getters and setters play no part in the XML
 * mapping.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "cancelamento")
@XmlAccessorType(XmlAccessType.FIELD)
public class CancelamentoGontijo {

	@XmlAttribute
	private String idtransacao;

	@XmlElement
	private AssentoCancelamentoGontijo assento;

	public String getIdtransacao() {
		return idtransacao;
	}

	public void setIdtransacao(String idtransacao) {
		this.idtransacao = idtransacao;
	}

	public AssentoCancelamentoGontijo getAssento() {
		return assento;
	}

	public void setAssento(AssentoCancelamentoGontijo assento) {
		this.assento = assento;
	}

}
