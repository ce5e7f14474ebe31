/*
 * JAXB binding for buscarParadasResponse, mapping each repeated return element into a list of
 * Parada.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarParadasResponse", propOrder = {
	"_return"
})

public class BuscarParadasResponse {

    @XmlElement(name = "return")
    protected List<Parada> _return;

    // Returns the live list, creating it empty when nothing was unmarshalled, so callers never see
    // null and their additions are marshalled.
    public List<Parada> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<Parada>();
	}
	return _return;
    }

}
