/*
 * Carries the six values of a consultarCorridasAgencia request. The first five match
 * consultarCorridas, and a trailing Integer follows. JAXB marshals them by field access in
 * propOrder order arg0 to arg5.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasAgencia", propOrder = {"arg0", "arg1", "arg2", "arg3", "arg4", "arg5"})
public class ConsultarCorridasAgencia {


    // All fields are boxed or references, so any unset value stays null and is omitted from the
    // XML.
    protected Long arg0;
    protected Long arg1;
    // The schema type annotation makes JAXB write arg2 as an xs:dateTime.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg2;
    protected Boolean arg3;
    protected String arg4;
    protected Integer arg5;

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

    public XMLGregorianCalendar getArg2() {
        return arg2;
    }

    public void setArg2(XMLGregorianCalendar value) {
        this.arg2 = value;
    }

    // Returns the Boolean wrapper, which is null when arg3 was not set.
    public Boolean isArg3() {
        return arg3;
    }

    public void setArg3(Boolean value) {
        this.arg3 = value;
    }

    public String getArg4() {
        return arg4;
    }

    public void setArg4(String value) {
        this.arg4 = value;
    }

    // Returns null, not zero, when arg5 was never set.
    public Integer getArg5() {
        return arg5;
    }

    public void setArg5(Integer value) {
        this.arg5 = value;
    }

}
