/*
 * Holds the reply to a corridas query as a list of Corrida objects bound by JAXB to "return"
 * elements, filled through the field or through the list the getter hands out.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasResponse", propOrder = {
    "_return"
})
public class ConsultarCorridasResponse {

    @XmlElement(name = "return")
    protected List<Corrida> _return;

    public List<Corrida> getReturn() {
        if (_return == null) {
            // The getter returns the stored list itself rather than a copy, so an empty list made
            // here is kept and later additions stay part of the object.
            _return = new ArrayList<Corrida>();
        }
        return this._return;
    }

}
