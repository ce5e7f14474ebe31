/*
 * Carries the four values of a consultarAutobus request as a JAXB bean. Field access lets the
 * marshaller read and write the fields directly, and propOrder fixes the element order as arg0,
 * arg1, arg2, arg3.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobus", propOrder = {"arg0", "arg1", "arg2", "arg3"})
public class ConsultarAutobus {


    // The wrapper types let each value stay null, and JAXB leaves a null field out of the XML
    // instead of writing an empty element.
    protected Long arg0;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg1;
    protected Integer arg2;
    protected Integer arg3;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

    public XMLGregorianCalendar getArg1() {
        return arg1;
    }

    // Stores the caller's calendar object itself, so later changes to that object show up in the
    // request.
    public void setArg1(XMLGregorianCalendar value) {
        this.arg1 = value;
    }

    public Integer getArg2() {
        return arg2;
    }

    public void setArg2(Integer value) {
        this.arg2 = value;
    }

    public Integer getArg3() {
        return arg3;
    }

    public void setArg3(Integer value) {
        this.arg3 = value;
    }

}
