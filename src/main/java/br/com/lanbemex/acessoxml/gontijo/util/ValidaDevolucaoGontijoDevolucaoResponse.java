/*
 * Maps the devolucao block of the verifica_devolucao response, which holds one passagem element
 * per entry with its id and multa.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ValidaDevolucaoGontijoDevolucaoResponse {
	
	/**
	 * The field is declared as ArrayList, so the setter takes that concrete type rather than any
	 * List.
	 */
	@XmlElement(name="passagem")
	private ArrayList<ValidaDevolucaoGontijoIdsResponse> passagem;

	public ArrayList<ValidaDevolucaoGontijoIdsResponse> getPassagem() {
		return passagem;
	}

	public void setPassagem(ArrayList<ValidaDevolucaoGontijoIdsResponse> passagem) {
		this.passagem = passagem;
	}

}
