/*
 * Maps a seat-map section: a nome attribute plus repeated item elements, which
 * PopularViagemGontijo reads.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class SecaoGontijo {

	/**
	 * Defaults to Unica, the same name PopularViagemGontijo assigns, and keeps that value when the
	 * XML has no nome attribute.
	 */
	@XmlAttribute
	private String nome = "Unica";
	
	/**
	 * Each item child element becomes one entry, in document order.
	 */
	@XmlElement(name = "item")
	private List<ItemGontijo> lsItens;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public List<ItemGontijo> getLsItens() {
		return lsItens;
	}

	public void setLsItens(List<ItemGontijo> lsItens) {
		this.lsItens = lsItens;
	}
	
	
}
