/*
 * JAXB binding for buscarTerminalResponse, carrying one Integer in its return element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarTerminalResponse", propOrder = {
	"_return"
})
public class BuscarTerminalResponse {

    @XmlElement(name = "return")
    protected Integer _return;

    // Returns null if the return element was absent, so unboxing the result to int would throw
    // NullPointerException.
    public Integer getReturn() {
	return _return;
    }

    public void setReturn(Integer value) {
	this._return = value;
    }

}
