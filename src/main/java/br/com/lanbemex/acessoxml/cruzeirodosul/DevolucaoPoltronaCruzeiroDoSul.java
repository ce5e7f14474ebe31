/*
 * Holds the single row of the response that devolver parses, binding the Status, Impressao and
 * NumeroPassagem attributes to String fields that JAXB writes directly, with absent attributes
 * left null.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class DevolucaoPoltronaCruzeiroDoSul {

	
	@XmlAttribute(name = "Status")
	private String Status;
	
	@XmlAttribute(name = "Impressao")
	private String Impressao;
	
	@XmlAttribute(name = "NumeroPassagem")
	private String NumeroPassagem;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getImpressao() {
		return Impressao;
	}

	public void setImpressao(String impressao) {
		Impressao = impressao;
	}

	public String getNumeroPassagem() {
		return NumeroPassagem;
	}

	public void setNumeroPassagem(String numeroPassagem) {
		NumeroPassagem = numeroPassagem;
	}
	
	
}
