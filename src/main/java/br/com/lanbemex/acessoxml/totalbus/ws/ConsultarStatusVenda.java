/*
 * Holds the request for a sale status query as a single nullable Long, arg0, which JAXB reads and
 * writes directly through the field.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarStatusVenda", propOrder = {
    "arg0"
})
public class ConsultarStatusVenda {

    protected Long arg0;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

}
