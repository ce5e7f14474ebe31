/*
 * Carries the single Long value of a consultarBoleto request, marshalled by field access and
 * omitted from the XML when null.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarBoleto", propOrder = {"arg0"})
public class ConsultarBoleto {


    protected Long arg0;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

}
