/*
 * JAXB binding for the buscarInformacoesAgencia request, which holds one optional Integer
 * marshalled as the arg0 element.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarInformacoesAgencia", propOrder = {
	"arg0"
})
public class BuscarInformacoesAgencia {

    // Being boxed, it may stay null, and JAXB then leaves the arg0 element out.
    protected Integer arg0;

    public Integer getArg0() {
	return arg0;
    }

    public void setArg0(Integer value) {
	this.arg0 = value;
    }

}
