/*
 * JAXB binding for cancelarBoletoAgenciaResponse, carrying one Boolean in its return element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoletoAgenciaResponse", propOrder = {
	"_return"
})
public class CancelarBoletoAgenciaResponse {

    @XmlElement(name = "return")
    protected Boolean _return;

    // Returns the boxed Boolean, which is null if the element was absent, so using it directly in
    // a condition throws NullPointerException.
    public Boolean isReturn() {
	return _return;
    }

    public void setReturn(Boolean value) {
	this._return = value;
    }

}
