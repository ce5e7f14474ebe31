/*
 * Fault bean for the commerce package, bound to the schema type WSCommerceException by field
 * access and carrying only a message string.
 */
package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault bean of the SOAP fault WSCommerceException, carried by WSCommerceException_Exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WSCommerceException", propOrder = {
    "message"
})
public class WSCommerceException {

    // Stored and returned unchanged; null until set.
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
