/*
 * One "passagem" entry of a batch confirmation result. It has no root annotation, so it is read
 * only as a child of ConfirmaLoteGontijoResponse. Its five text child elements map to fields of
 * the same name, and all values stay strings.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ConfirmaLotePassagens {
	
	/**
	 * Element names must match the field names exactly, with the same case, such as "idPoltrona"
	 * and "numBilhete".
	 */
	@XmlElement
	private String idPoltrona;
	@XmlElement
	private String numBilhete;
	@XmlElement
	private String idTransacao;
	/**
	 * Read from its own "idTransacaoRj" element, separate from idTransacao.
	 */
	@XmlElement
	private String idTransacaoRj;
	@XmlElement
	private String ipPass;
	
	
	
	public String getIdPoltrona() {
		return idPoltrona;
	}
	public void setIdPoltrona(String idPoltrona) {
		this.idPoltrona = idPoltrona;
	}
	public String getNumBilhete() {
		return numBilhete;
	}
	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}
	public String getIdTransacao() {
		return idTransacao;
	}
	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}
	public String getIpPass() {
		return ipPass;
	}
	public void setIpPass(String ipPass) {
		this.ipPass = ipPass;
	}
	public String getIdTransacaoRj() {
		return idTransacaoRj;
	}
	public void setIdTransacaoRj(String idTransacaoRj) {
		this.idTransacaoRj = idTransacaoRj;
	}
	

}
