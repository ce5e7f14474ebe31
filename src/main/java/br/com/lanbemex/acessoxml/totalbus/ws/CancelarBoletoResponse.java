/*
 * JAXB binding for cancelarBoletoResponse, carrying one Boolean in its return element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoletoResponse", propOrder = {
	"_return"
})
public class CancelarBoletoResponse {

    @XmlElement(name = "return")
    protected Boolean _return;

    // A missing element leaves this null, and unboxing it to boolean would throw
    // NullPointerException.
    public Boolean isReturn() {
	return _return;
    }

    public void setReturn(Boolean value) {
	this._return = value;
    }

}
