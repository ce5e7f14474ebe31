/*
 * JAXB binding for cancelarBoletoComStatusResponse, holding one DevolucaoBilhete taken from the
 * return element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoletoComStatusResponse", propOrder = {
	"_return"
})
public class CancelarBoletoComStatusResponse {

    @XmlElement(name = "return")
    protected DevolucaoBilhete _return;

    // Returns null when no return element was present; nothing here builds a default value.
    public DevolucaoBilhete getReturn() {
	return _return;
    }

    public void setReturn(DevolucaoBilhete value) {
	this._return = value;
    }

}
