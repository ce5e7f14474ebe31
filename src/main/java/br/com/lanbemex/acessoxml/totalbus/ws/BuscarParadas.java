/*
 * JAXB binding for the buscarParadas request, which carries one optional Long written as the arg0
 * element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarParadas", propOrder = {
	"arg0"
})
public class BuscarParadas {

    // It may stay null, and JAXB then omits the element from the XML.
    protected Long arg0;

    public Long getArg0() {
	return arg0;
    }

    public void setArg0(Long value) {
	this.arg0 = value;
    }

}
