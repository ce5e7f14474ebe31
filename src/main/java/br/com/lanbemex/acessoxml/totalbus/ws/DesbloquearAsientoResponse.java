/*
 * Response wrapper whose return element becomes the primitive boolean result of
 * VentaService.desbloquearAsiento.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desbloquearAsientoResponse", propOrder = {
    "_return"
})
public class DesbloquearAsientoResponse {

    // Primitive boolean: if the response lacks a return element, the field keeps its default
    // false, so absence and false look the same.
    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
