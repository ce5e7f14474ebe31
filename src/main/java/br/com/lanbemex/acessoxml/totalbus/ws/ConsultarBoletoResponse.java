/*
 * Wraps the single Boleto result of a consultarBoleto reply. JAXB maps the XML element named
 * return onto _return, because return cannot be a Java identifier.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarBoletoResponse", propOrder = {"_return"})
public class ConsultarBoletoResponse {


    @XmlElement(name = "return")
    protected Boleto _return;

    public Boleto getReturn() {
        return _return;
    }

    public void setReturn(Boleto value) {
        this._return = value;
    }

}
