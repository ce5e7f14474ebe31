/*
 * Wraps the single Autobus result of a consultarAutobusAgencia reply. The return element is mapped
 * onto _return, since return is a reserved word in Java.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusAgenciaResponse", propOrder = {"_return"})
public class ConsultarAutobusAgenciaResponse {


    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
