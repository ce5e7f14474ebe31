/*
 * JAXB binding for the cancelarBoletoAgencia request, holding nine arguments. The first six have
 * the same types and order as in cancelarBoleto, and three more Integers, arg6 to arg8, follow.
 * propOrder fixes that arg0 to arg8 order on the wire, whatever the order in which the fields are
 * declared.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoletoAgencia", propOrder = {
	"arg0",
	"arg1",
	"arg2",
	"arg3",
	"arg4",
	"arg5",
	"arg6",
	"arg7",
	"arg8"
})
public class CancelarBoletoAgencia {

    // Each field maps to an element of the same name, and boxed types let any argument be null, in
    // which case JAXB omits it.
    protected Integer arg0;
    protected Integer arg1;
    protected String arg2;
    protected Integer arg3;
    protected String arg4;
    protected Long arg5;
    protected Integer arg6;
    protected Integer arg7;
    protected Integer arg8;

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

    public Integer getArg6() {
	return arg6;
    }

    public void setArg6(Integer value) {
	this.arg6 = value;
    }

    public Integer getArg7() {
	return arg7;
    }

    public void setArg7(Integer value) {
	this.arg7 = value;
    }

    public Integer getArg8() {
	return arg8;
    }

    public void setArg8(Integer value) {
	this.arg8 = value;
    }

}
