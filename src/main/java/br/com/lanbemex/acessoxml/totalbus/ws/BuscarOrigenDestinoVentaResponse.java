/*
 * JAXB binding for buscarOrigenDestinoVentaResponse, holding a single OrigenDestinoVenta taken
 * from the return element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarOrigenDestinoVentaResponse", propOrder = {
	"_return"
})
public class BuscarOrigenDestinoVentaResponse {

    @XmlElement(name = "return")
    protected OrigenDestinoVenta _return;

    // Returns null when the return element was absent; unlike the list responses, no empty default
    // is created.
    public OrigenDestinoVenta getReturn() {
	return _return;
    }

    public void setReturn(OrigenDestinoVenta value) {
	this._return = value;
    }

}
