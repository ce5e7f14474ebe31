/*
 * Wraps the single Autobus result of a consultarAutobusConexao reply. The @XmlElement name maps
 * the return element onto the _return field, because return is a Java keyword.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusConexaoResponse", propOrder = {"_return"})
public class ConsultarAutobusConexaoResponse {


    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
