/*
 * JAXB binding for the buscarLevantes request, which carries three Long values written as the
 * elements arg0, arg1 and arg2 in the order that propOrder fixes.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarLevantes", propOrder = {
	"arg0",
	"arg1",
	"arg2"
})
public class BuscarLevantes {

    // The boxed Long types let any of the three arguments stay null, in which case JAXB omits that
    // element.
    protected Long arg0;
    protected Long arg1;
    protected Long arg2;

    public Long getArg0() {
	return arg0;
    }

    public void setArg0(Long value) {
	this.arg0 = value;
    }

    public Long getArg1() {
	return arg1;
    }

    public void setArg1(Long value) {
	this.arg1 = value;
    }

    public Long getArg2() {
	return arg2;
    }

    public void setArg2(Long value) {
	this.arg2 = value;
    }

}
