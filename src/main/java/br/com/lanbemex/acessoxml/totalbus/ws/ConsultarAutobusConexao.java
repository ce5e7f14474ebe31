/*
 * Carries the seven values of a consultarAutobusConexao request as a JAXB bean. There is a Long, a
 * dateTime calendar and five Integers. Field access means the getters and setters are bypassed
 * during marshalling, and propOrder keeps the XML elements in arg0-to-arg6 sequence.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusConexao", propOrder = {"arg0", "arg1", "arg2", "arg3", "arg4", "arg5", "arg6"})
public class ConsultarAutobusConexao {


    // Fields left null are dropped from the XML, so a request can be sent with only some arguments
    // filled.
    protected Long arg0;
    // JAXB writes this calendar as an xs:dateTime because of the schema type annotation.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg1;
    // The five Integer fields are all boxed, so a getter returns null, not zero, for a value that
    // was never set.
    protected Integer arg2;
    protected Integer arg3;
    protected Integer arg4;
    protected Integer arg5;
    protected Integer arg6;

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

    public Integer getArg5() {
        return arg5;
    }

    public void setArg5(Integer value) {
        this.arg5 = value;
    }

    public Integer getArg6() {
        return arg6;
    }

    public void setArg6(Integer value) {
        this.arg6 = value;
    }

}
