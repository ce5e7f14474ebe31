/*
 * Holds the list of Corrida results in a consultarCorridasComConexaoIlimitada reply. Each return
 * element in the XML becomes one entry of _return, since return cannot name a Java field.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasComConexaoIlimitadaResponse", propOrder = {"_return"})
public class ConsultarCorridasComConexaoIlimitadaResponse {


    @XmlElement(name = "return")
    protected List<Corrida> _return;

    // Lazily creates the list, so an empty reply yields an empty list rather than null. With no
    // setter, callers modify the returned list in place.
    public List<Corrida> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
