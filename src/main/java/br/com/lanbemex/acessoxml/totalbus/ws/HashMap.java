/*
 * Empty JAXB type bound to XML type hashMap, whose content comes entirely from AbstractMap.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hashMap")
@XmlSeeAlso({
    // Listing LinkedHashMap lets a JAXB context built from this class also bind that subclass.
    LinkedHashMap.class
})
public class HashMap
    extends AbstractMap
{


}
