/*
 * JAXB root "resultConfirmaLote", filled by GontijoXMLToBean.confirmaLote. Each repeated
 * "passagem" child becomes one ConfirmaLotePassagens in lsPassagens, in document order.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "resultConfirmaLote")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfirmaLoteGontijoResponse {

	@XmlElement(name = "passagem")
	private ArrayList<ConfirmaLotePassagens> lsPassagens;

	public ArrayList<ConfirmaLotePassagens> getLsPassagens() {
		return lsPassagens;
	}

	public void setLsPassagens(ArrayList<ConfirmaLotePassagens> lsPassagens) {
		this.lsPassagens = lsPassagens;
	}

	
}
