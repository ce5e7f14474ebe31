/*
 * Response wrapper supplying the boxed Boolean result of VentaService.validaStatusBloqueo from its
 * return element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaStatusBloqueoResponse", propOrder = {
    "_return"
})
public class ValidaStatusBloqueoResponse {

    // Boxed Boolean, unlike the primitive in DesbloquearAsientoResponse. A missing return element
    // yields null, so callers must check for null before unboxing.
    @XmlElement(name = "return")
    protected Boolean _return;

    public Boolean getReturn() {
        return _return;
    }

    public void setReturn(Boolean value) {
        this._return = value;
    }

}
