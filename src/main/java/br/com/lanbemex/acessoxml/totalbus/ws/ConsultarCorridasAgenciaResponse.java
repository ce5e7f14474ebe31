/*
 * Holds the list of Corrida results in a consultarCorridasAgencia reply. The repeated return
 * elements are mapped onto _return, because return is reserved in Java.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasAgenciaResponse", propOrder = {"_return"})
public class ConsultarCorridasAgenciaResponse {


    @XmlElement(name = "return")
    protected List<Corrida> _return;

    // Builds an empty list on first access, so the getter never returns null. Callers add to or
    // read this live list, since there is no setter.
    public List<Corrida> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
