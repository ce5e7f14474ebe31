/*
 * JAXB binding for buscarConstantesResponse, collecting each repeated return element as a
 * Constante in one list.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarConstantesResponse", propOrder = {
	"_return"
})
public class BuscarConstantesResponse {

    @XmlElement(name = "return")
    protected List<Constante> _return;

    // Returns the live list, creating it when absent, so an empty response gives an empty list
    // instead of null.
    public List<Constante> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<Constante>();
	}
	return _return;
    }

}
