/*
 * Response wrapper whose return element supplies the String that
 * VentaService.insertarTaxaConveniencia hands back.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insertarTaxaConvenienciaResponse", propOrder = {
    "_return"
})
public class InsertarTaxaConvenienciaResponse {

    // Maps the keyword-named element return onto _return; if the element is absent, the field
    // stays null.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
