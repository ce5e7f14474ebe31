/*
 * Holds the list of Corrida results in a consultarCorridas1 reply. Each repeated return element
 * becomes one entry of _return, because return is a Java keyword.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridas1Response", propOrder = {"_return"})
public class ConsultarCorridas1Response {


    @XmlElement(name = "return")
    protected List<Corrida> _return;

    // Creates an empty list lazily, so a reply with no return elements gives an empty list instead
    // of null. There is no setter, so callers work on this live list.
    public List<Corrida> getReturn() {
        if (_return == null) {
            this._return = new ArrayList<>();
        }
        return this._return;
    }
}
