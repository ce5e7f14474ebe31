/*
 * Carries the five values of a consultarCorridas request as a JAXB bean. There are two Longs, a
 * dateTime calendar, a Boolean and a String, written by field access in propOrder order.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridas", propOrder = {"arg0", "arg1", "arg2", "arg3", "arg4"})
public class ConsultarCorridas {


    // Each field is a wrapper or reference, so any may be null and is then left out of the XML.
    protected Long arg0;
    protected Long arg1;
    // This request puts the calendar in the arg2 slot, and the schema type makes it travel as an
    // xs:dateTime.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg2;
    protected Boolean arg3;
    // A null String is omitted, while an empty String is still written as an empty element.
    protected String arg4;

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

}
