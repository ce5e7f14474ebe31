/*
 * JAXB bean for atualizaRGClienteResponse with no fields, so the element carries no child content.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizaRGClienteResponse")
public class AtualizaRGClienteResponse {

}
