/*
 * JAXB binding for buscarLevantesResponse, collecting each repeated return element as an
 * ItemTaxaEmbLevante in one list.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarLevantesResponse", propOrder = {
	"_return"
})

public class BuscarLevantesResponse {

    @XmlElement(name = "return")
    protected List<ItemTaxaEmbLevante> _return;

    // Lazily creates the list, so an empty response yields an empty list; callers add to it
    // directly, as there is no setter.
    public List<ItemTaxaEmbLevante> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<ItemTaxaEmbLevante>();
	}
	return _return;
    }

}
