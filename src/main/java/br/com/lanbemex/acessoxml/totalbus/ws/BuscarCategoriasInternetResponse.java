/*
 * JAXB binding for buscarCategoriasInternetResponse, whose repeated return elements unmarshal
 * straight into a list of Categoria held in the field.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarCategoriasInternetResponse", propOrder = {
	"_return"
})
public class BuscarCategoriasInternetResponse {

    @XmlElement(name = "return")
    protected List<Categoria> _return;

    // Creates the list on first call, so an absent result reads as empty; with no setter, callers
    // add to this list directly.
    public List<Categoria> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<Categoria>();
	}
	return _return;
    }

}
