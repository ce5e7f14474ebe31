/*
 * Holds the reply to a corridas query as a list of Corrida objects that JAXB maps to repeated
 * "return" elements, reading and writing the field directly.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasManResponse", propOrder = {
    "_return"
})
public class ConsultarCorridasManResponse {

    @XmlElement(name = "return")
    protected List<Corrida> _return;

    public List<Corrida> getReturn() {
        if (_return == null) {
            // A reply with no "return" elements leaves the field null; this lazy creation hands
            // back an empty list instead, which callers can fill in place.
            _return = new ArrayList<Corrida>();
        }
        return this._return;
    }

}
