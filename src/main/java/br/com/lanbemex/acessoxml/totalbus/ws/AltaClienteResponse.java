/*
 * JAXB bean for the altaClienteResponse type, carrying one optional Integer result.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "altaClienteResponse", propOrder = {
	"_return"
})
public class AltaClienteResponse {

    // Named _return because return is a Java keyword; the XML element is still called return, and
    // the field stays null when the element is absent.
    @XmlElement(name = "return")
    protected Integer _return;

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer value) {
        this._return = value;
    }

}
