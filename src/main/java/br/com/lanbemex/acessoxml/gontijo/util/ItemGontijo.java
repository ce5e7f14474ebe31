/*
 * Binds the attributes x and y as plain strings and an assento child element to an Assento object.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import br.com.lanbemex.acessoxml.bean.Assento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItemGontijo {

	@XmlAttribute
	private String x;

	@XmlAttribute
	private String y;

	/**
	 * Left null when the item has no assento child.
	 */
	@XmlElement
	private Assento assento;

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public Assento getAssento() {
		return assento;
	}
}
