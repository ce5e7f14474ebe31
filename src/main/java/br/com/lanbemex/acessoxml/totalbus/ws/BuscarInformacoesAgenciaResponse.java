/*
 * JAXB binding for buscarInformacoesAgenciaResponse, mapping the repeated return elements into a
 * list of ItemAgencia.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarInformacoesAgenciaResponse", propOrder = {
	"_return"
})
public class BuscarInformacoesAgenciaResponse {

    @XmlElement(name = "return")
    protected List<ItemAgencia> _return;

    // Creates the list on first use, so a response without return elements reads as empty, and
    // additions change what is marshalled.
    public List<ItemAgencia> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<ItemAgencia>();
	}
	return _return;
    }

}
