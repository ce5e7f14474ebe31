/*
 * JAXB binding for the cancelarBoletoComStatus request, with the same six argument types and order
 * as cancelarBoleto, marshalled as the elements arg0 to arg5.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoletoComStatus", propOrder = {
	"arg0",
	"arg1",
	"arg2",
	"arg3",
	"arg4",
	"arg5",
})
public class CancelarBoletoComStatus {

    // The field names double as element names under field access, and any field left null is left
    // out when marshalling.
    protected Integer arg0;
    protected Integer arg1;
    protected String arg2;
    protected Integer arg3;
    protected String arg4;
    protected Long arg5;

    public Integer getArg0() {
	return arg0;
    }

    public void setArg0(Integer value) {
	this.arg0 = value;
    }

    public Integer getArg1() {
	return arg1;
    }

    public void setArg1(Integer value) {
	this.arg1 = value;
    }

    public String getArg2() {
	return arg2;
    }

    public void setArg2(String value) {
	this.arg2 = value;
    }

    public Integer getArg3() {
	return arg3;
    }

    public void setArg3(Integer value) {
	this.arg3 = value;
    }

    public String getArg4() {
	return arg4;
    }

    public void setArg4(String value) {
	this.arg4 = value;
    }

    public Long getArg5() {
	return arg5;
    }

    public void setArg5(Long value) {
	this.arg5 = value;
    }

}
