/*
 * Binds the schema type linkedHashMap by field access, adding no members to the HashMap it
 * extends.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linkedHashMap")
public class LinkedHashMap
    extends HashMap
{


}
