/*
 * Models a map as JAXB field-bound XML: a required wrapper element holds a list of entries, each
 * pairing a Parada key with a ParadaDestino value. The outer class holds one wrapper, which is
 * replaced only through its setter. The nested wrapper has no setter for its entries; callers add
 * to the live list it returns.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "origenDestinoVenta", propOrder = {
    "mapOrigenDestinoVenta"
})
public class OrigenDestinoVenta {

    // Required in the schema, yet the setter still accepts null.
    @XmlElement(required = true)
    protected OrigenDestinoVenta.MapOrigenDestinoVenta mapOrigenDestinoVenta;

    public OrigenDestinoVenta.MapOrigenDestinoVenta getMapOrigenDestinoVenta() {
        return mapOrigenDestinoVenta;
    }

    public void setMapOrigenDestinoVenta(OrigenDestinoVenta.MapOrigenDestinoVenta value) {
        this.mapOrigenDestinoVenta = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "entry"
    })
    public static class MapOrigenDestinoVenta {

        protected List<OrigenDestinoVenta.MapOrigenDestinoVenta.Entry> entry;

        // Creates the list on first call, so this never returns null, and an absent entry list
        // reads as empty.
        public List<OrigenDestinoVenta.MapOrigenDestinoVenta.Entry> getEntry() {
            if (entry == null) {
                entry = new ArrayList<OrigenDestinoVenta.MapOrigenDestinoVenta.Entry>();
            }
            return this.entry;
        }


        // The key element is written before the value element, per propOrder.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "key",
            "value"
        })
        public static class Entry {

            // Nothing checks keys across the list, so two entries may hold the same Parada.
            protected Parada key;
            protected ParadaDestino value;

            public Parada getKey() {
                return key;
            }

            public void setKey(Parada value) {
                this.key = value;
            }

            public ParadaDestino getValue() {
                return value;
            }

            public void setValue(ParadaDestino value) {
                this.value = value;
            }

        }

    }

}
