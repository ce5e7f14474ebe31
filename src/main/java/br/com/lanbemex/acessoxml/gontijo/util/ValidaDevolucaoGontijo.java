/*
 * Maps a devolucao root element that carries an authorization number, an authorization date and a
 * list of passagem entries.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="devolucao")
@XmlAccessorType(XmlAccessType.FIELD)
public class ValidaDevolucaoGontijo {

	@XmlElement
	private String numeroautorizacao;
	/**
	 * The date stays raw text; no format is parsed or checked here.
	 */
	@XmlElement
	private String dataautorizacao;	
	/**
	 * This field has no annotation, but under field access JAXB binds it as repeated passagem
	 * elements of type DevolucaoGontijoIds.
	 */
	private List<DevolucaoGontijoIds> passagem;

	public String getNumeroautorizacao() {
		return numeroautorizacao;
	}

	public void setNumeroautorizacao(String numeroautorizacao) {
		this.numeroautorizacao = numeroautorizacao;
	}

	public String getDataautorizacao() {
		return dataautorizacao;
	}

	public void setDataautorizacao(String dataautorizacao) {
		this.dataautorizacao = dataautorizacao;
	}

	public List<DevolucaoGontijoIds> getPassagem() {
		return passagem;
	}

	public void setPassagem(List<DevolucaoGontijoIds> passagem) {
		this.passagem = passagem;
	}
	
}
