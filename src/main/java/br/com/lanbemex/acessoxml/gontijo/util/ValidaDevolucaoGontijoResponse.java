/*
 * Maps the verifica_devolucao root response. It has a status element and a devolucao block whose
 * passagem entries, each with id and multa, unmarshal into ValidaDevolucaoGontijoDevolucaoResponse
 * and ValidaDevolucaoGontijoIdsResponse.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="verifica_devolucao")
@XmlAccessorType(XmlAccessType.FIELD)
public class ValidaDevolucaoGontijoResponse {

	/**
	 * The status text is kept as sent; nothing here interprets its values.
	 */
	@XmlElement(name="status")
	private String status;
	
	@XmlElement(name="devolucao")
	private ValidaDevolucaoGontijoDevolucaoResponse devolucao;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ValidaDevolucaoGontijoDevolucaoResponse getDevolucao() {
		return devolucao;
	}

	public void setDevolucao(ValidaDevolucaoGontijoDevolucaoResponse devolucao) {
		this.devolucao = devolucao;
	}
	
	
	
}
