/*
 * JAXB binding for buscarCategoriasResponse, whose return elements fill a Categoria list through
 * field access.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarCategoriasResponse", propOrder = {
	"_return"
})

public class BuscarCategoriasResponse {

    // The field is named _return because return is a Java keyword; the annotation restores the XML
    // element name.
    @XmlElement(name = "return")
    protected List<Categoria> _return;

    // Lazily builds an empty list when none was unmarshalled, so this never returns null.
    public List<Categoria> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<Categoria>();
	}
	return _return;
    }

}
