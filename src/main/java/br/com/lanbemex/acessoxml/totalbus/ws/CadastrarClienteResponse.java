/*
 * JAXB binding for cadastrarClienteResponse, holding one ClienteRet read from or written to the
 * return element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarClienteResponse", propOrder = {
	"_return"
})
public class CadastrarClienteResponse {

    @XmlElement(name = "return")
    protected ClienteRet _return;

    // Returns null when the response lacked a return element; no default object is created.
    public ClienteRet getReturn() {
	return _return;
    }

    public void setReturn(ClienteRet value) {
	this._return = value;
    }

}
