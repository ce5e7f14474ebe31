package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper whose single child element is named return. The field is called _return because
 * return is a Java keyword; the XmlElement name keeps the element name unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "firmarClienteInternetResponse", propOrder = {"_return" })
public class FirmarClienteInternetResponse {

    // The name attribute must stay return, or the element will no longer match the response XML.
    @XmlElement(name = "return")
    protected Cliente _return;

    /**
     * Gets the value of the return property.
     * 
     * @return possible object is {@link Cliente }
     */
    public Cliente getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value allowed object is {@link Cliente }
     */
    public void setReturn(Cliente value) {
        this._return = value;
    }

}
