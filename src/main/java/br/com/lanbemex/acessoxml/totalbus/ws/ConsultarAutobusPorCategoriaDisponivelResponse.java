/*
 * Wraps the single Autobus result of a consultarAutobusPorCategoriaDisponivel reply. JAXB maps the
 * return element onto _return, since a field cannot be named return in Java.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusPorCategoriaDisponivelResponse", propOrder = {"_return"})
public class ConsultarAutobusPorCategoriaDisponivelResponse {


    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
