/*
 * JAXB bean for bloquearAsientosAgenciaResponse, holding the returned Boleto list under the XML
 * element name return.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bloquearAsientosAgenciaResponse", propOrder = {
        "_return"
})
public class BloquearAsientosAgenciaResponse {

    @XmlElement(name = "return")
    protected List<Boleto> _return;

    // Never returns null: an empty list is created if the response had no return elements.
    public List<Boleto> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Boleto>();
        }
        return this._return;
    }

}
