/*
 * Request wrapper for VentaService.cadastrarCliente. Its Cliente and String arguments land in arg0
 * and arg1. JAXB reads these straight from the fields and writes them in propOrder order, and a
 * null field produces no element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarCliente", propOrder = {
    "arg0",
    "arg1"
})
public class CadastrarCliente {

    protected Cliente arg0;
    protected String arg1;

    public Cliente getArg0() {
        return arg0;
    }

    public void setArg0(Cliente value) {
        this.arg0 = value;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String value) {
        this.arg1 = value;
    }

}
