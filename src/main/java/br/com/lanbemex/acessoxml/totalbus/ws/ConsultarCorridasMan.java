/*
 * Carries the four values of a consultarCorridasMan request as a JAXB bean. There are two Longs, a
 * dateTime calendar and a final Long, marshalled by field access in propOrder order.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasMan", propOrder = {"arg0", "arg1", "arg2", "arg3"})
public class ConsultarCorridasMan {

    // All three Long fields are boxed, so an unset value stays null and is omitted from the XML.
    protected Long arg0;
    protected Long arg1;
    // The annotation makes JAXB write arg2 in xs:dateTime form.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg2;
    protected Long arg3;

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

    public Long getArg3() {
        return arg3;
    }

    public void setArg3(Long value) {
        this.arg3 = value;
    }

}
