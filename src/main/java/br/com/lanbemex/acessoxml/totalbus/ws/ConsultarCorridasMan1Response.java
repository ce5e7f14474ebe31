/*
 * Holds the reply to a corridas query as a JAXB-bound list of Corrida objects, each read from or
 * written as a "return" element, with no setter for the list.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasMan1Response", propOrder = {
    "_return"
})
public class ConsultarCorridasMan1Response {

    @XmlElement(name = "return")
    protected List<Corrida> _return;

    public List<Corrida> getReturn() {
        if (_return == null) {
            // The list is created on first access, so getReturn never returns null, and items
            // added to the returned list go straight into this reply.
            _return = new ArrayList<Corrida>();
        }
        return this._return;
    }

}
