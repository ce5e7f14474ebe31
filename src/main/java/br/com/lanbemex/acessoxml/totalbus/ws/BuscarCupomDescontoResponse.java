/*
 * JAXB binding for buscarCupomDescontoResponse, carrying one RetornoCupomDesconto in its return
 * element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarCupomDescontoResponse", propOrder = {
	"_return"
})
public class BuscarCupomDescontoResponse {

    @XmlElement(name = "return")
    protected RetornoCupomDesconto _return;

    // Returns null when the response had no return element; with no setter, only JAXB field access
    // fills the field.
    public RetornoCupomDesconto getReturn() {
	return _return;
    }

}
