/*
 * Wraps a list of Parada stops under the schema type paradaDestino, serving as the value in
 * OrigenDestinoVenta entries.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paradaDestino", propOrder = {
    "lsParadaDestino"
})
public class ParadaDestino {

    // nillable lets an item appear as an explicit nil element, which puts a null item in the list.
    @XmlElement(nillable = true)
    protected List<Parada> lsParadaDestino;

    // Creates the list lazily and returns the same instance each time, so additions persist
    // without a setter.
    public List<Parada> getLsParadaDestino() {
        if (lsParadaDestino == null) {
            lsParadaDestino = new ArrayList<Parada>();
        }
        return this.lsParadaDestino;
    }

}
