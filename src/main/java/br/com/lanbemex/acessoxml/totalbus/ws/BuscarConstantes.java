/*
 * Empty JAXB binding for the buscarConstantes type; without fields it marshals to an element with
 * no children.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarConstantes")
public class BuscarConstantes {

}
