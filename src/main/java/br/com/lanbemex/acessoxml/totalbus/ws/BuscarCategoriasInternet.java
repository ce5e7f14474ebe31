/*
 * Empty JAXB binding for the buscarCategoriasInternet type; with no fields it marshals to an
 * element that has no children.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarCategoriasInternet")
public class BuscarCategoriasInternet {

}
