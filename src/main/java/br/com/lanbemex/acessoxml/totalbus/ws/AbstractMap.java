/*
 * Empty JAXB base type bound as abstractMap; its @XmlSeeAlso also brings the HashMap type into any
 * JAXB context that loads this class.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractMap")
@XmlSeeAlso({HashMap.class})
public abstract class AbstractMap {
}
