/*
 * Carries the five values of a consultarAutobusPorCategoriaDisponivel request. Its field types and
 * order match consultarAutobus1: a Long, a dateTime calendar, two Integers and a Boolean. JAXB
 * marshals them by field access in propOrder sequence.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusPorCategoriaDisponivel", propOrder = {"arg0", "arg1", "arg2", "arg3", "arg4"})
public class ConsultarAutobusPorCategoriaDisponivel {


    protected Long arg0;
    // The annotation makes JAXB emit the calendar in xs:dateTime form.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg1;
    protected Integer arg2;
    protected Integer arg3;
    protected Boolean arg4;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

    public XMLGregorianCalendar getArg1() {
        return arg1;
    }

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

    // Returns the boxed Boolean, which is null when arg4 was not set or was missing from the XML.
    public Boolean isArg4() {
        return arg4;
    }

    public void setArg4(Boolean value) {
        this.arg4 = value;
    }

}
