/*
 * JAXB binding for buscarItinerarioCorridaResponse, holding its repeated return elements as
 * ItemItinerario entries in one list.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarItinerarioCorridaResponse", propOrder = {
	"_return"
})

public class BuscarItinerarioCorridaResponse {

    @XmlElement(name = "return")
    protected List<ItemItinerario> _return;

    // Returns the live list, not a copy, and builds it empty when nothing was unmarshalled, so the
    // result is never null.
    public List<ItemItinerario> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<ItemItinerario>();
	}
	return _return;
    }

}
