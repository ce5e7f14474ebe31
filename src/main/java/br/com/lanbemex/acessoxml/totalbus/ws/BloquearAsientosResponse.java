/*
 * JAXB bean for bloquearAsientosResponse, carrying the Boleto list returned by the operation under
 * the element name return.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bloquearAsientosResponse", propOrder = {
	"_return"
})
public class BloquearAsientosResponse {

    @XmlElement(name = "return")
    protected List<Boleto> _return;
         
    // Never null: when no return elements were read, the first call creates and keeps an empty
    // list.
    public List<Boleto> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Boleto>();
        }
        return this._return;
    }

}
