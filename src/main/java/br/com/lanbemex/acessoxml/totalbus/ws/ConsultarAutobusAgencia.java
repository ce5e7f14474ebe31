package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Carries the six values of a consultarAutobusAgencia request as a JAXB bean. There are a Long, a
 * dateTime calendar, three Integers and a Boolean, written by field access in propOrder order arg0
 * through arg5.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusAgencia", propOrder = {"arg0", "arg1", "arg2", "arg3", "arg4", "arg5"})
public class ConsultarAutobusAgencia {


    // Every field is a wrapper type, so any of them may be null, and a null one is omitted from
    // the marshalled XML.
    protected Long arg0;
    // The dateTime schema type makes JAXB emit the calendar in xs:dateTime lexical form.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg1;
    protected Integer arg2;
    protected Integer arg3;
    protected Integer arg4;
    protected Boolean arg5;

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

    public Integer getArg4() {
        return arg4;
    }

    public void setArg4(Integer value) {
        this.arg4 = value;
    }

    // Unlike the isArg4 accessors elsewhere, this Boolean uses a get prefix. It still returns null
    // when unset.
    public Boolean getArg5() {
        return arg5;
    }

    public void setArg5(Boolean arg5) {
        this.arg5 = arg5;
    }
}
