package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper whose single argument is bound to the element name arg0; renaming the field
 * changes the wire name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reservationDetail", propOrder = {
    "arg0"
})
public class ReservationDetail {

    // Passed through as a string with no format check.
    protected String arg0;

    /**
     * Obtiene el valor de la propiedad arg0.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArg0() {
        return arg0;
    }

    /**
     * Define el valor de la propiedad arg0.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArg0(String value) {
        this.arg0 = value;
    }

}
