/*
 * JAXB binding for the buscarOrigenDestinoVenta request, which carries one optional Integer
 * marshalled as the arg0 element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarOrigenDestinoVenta", propOrder = {
	"arg0"
})
public class BuscarOrigenDestinoVenta {

    // When this is null, JAXB writes no arg0 element.
    protected Integer arg0;

    public Integer getArg0() {
	return arg0;
    }

    public void setArg0(Integer value) {
	this.arg0 = value;
    }

}
