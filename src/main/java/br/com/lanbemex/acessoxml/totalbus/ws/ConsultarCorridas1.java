/*
 * Carries a consultarCorridas1 request whose first value is a list of Longs, followed by two Longs
 * and a dateTime calendar. The list has no setter: callers add to the live list that getArg0
 * returns, and on unmarshal JAXB fills the field directly.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridas1", propOrder = {"arg0", "arg1", "arg2", "arg3"})
public class ConsultarCorridas1 {

    // Each list entry is written as its own repeated arg0 element, in list order.
    @XmlElement(type = Long.class)
    protected List<Long> arg0;
    protected Long arg1;
    protected Long arg2;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg3;

    // Creates the list on first call, so it never returns null. It always returns the same list,
    // so changes made through it go straight into the request.
    public List<Long> getArg0() {
        if (arg0 == null) {
            arg0 = new ArrayList<>();
        }
        return this.arg0;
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

    public XMLGregorianCalendar getArg3() {
        return arg3;
    }

    public void setArg3(XMLGregorianCalendar value) {
        this.arg3 = value;
    }

}
