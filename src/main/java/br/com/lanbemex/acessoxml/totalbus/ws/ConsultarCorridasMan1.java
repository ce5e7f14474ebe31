package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB binds the fields directly, so the annotations on fields, not the getters, decide the XML.
 * The propOrder fixes the element sequence arg0 to arg4, and renaming a field breaks the schema
 * mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasMan1", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4"
})
public class ConsultarCorridasMan1 {

    // All arguments are wrapper types, so an unset value stays null and is omitted from the XML
    // rather than sent as zero.
    protected Long arg0;
    protected Long arg1;
    protected Long arg2;
    // Bound to xsd:dateTime, so the XML carries both the date and the time of day, not a bare
    // date.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg3;
    protected Long arg4;

    /**
     * Obtém o valor da propriedade arg0.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getArg0() {
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setArg0(Long value) {
        this.arg0 = value;
    }

    /**
     * Obtém o valor da propriedade arg1.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getArg1() {
        return arg1;
    }

    /**
     * Define o valor da propriedade arg1.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setArg1(Long value) {
        this.arg1 = value;
    }

    /**
     * Obtém o valor da propriedade arg2.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getArg2() {
        return arg2;
    }

    /**
     * Define o valor da propriedade arg2.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setArg2(Long value) {
        this.arg2 = value;
    }

    /**
     * Obtém o valor da propriedade arg3.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getArg3() {
        return arg3;
    }

    /**
     * Define o valor da propriedade arg3.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setArg3(XMLGregorianCalendar value) {
        this.arg3 = value;
    }

    /**
     * Obtém o valor da propriedade arg4.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getArg4() {
        return arg4;
    }

    /**
     * Define o valor da propriedade arg4.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setArg4(Long value) {
        this.arg4 = value;
    }

}
