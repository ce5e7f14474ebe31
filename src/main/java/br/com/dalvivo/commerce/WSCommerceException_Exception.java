/*
 * Checked exception that pairs a message, and optionally a cause, with a WSCommerceException fault
 * bean, which JAX-WS maps to the named SOAP fault through @WebFault.
 */
package br.com.dalvivo.commerce;

import javax.xml.ws.WebFault;

@WebFault(name = "WSCommerceException", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/")
public class WSCommerceException_Exception extends Exception {
    
    /**
     * Stored exactly as passed to the constructor, with no null check.
     */
    private WSCommerceException faultInfo;

    public WSCommerceException_Exception(String message, WSCommerceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public WSCommerceException_Exception(String message, WSCommerceException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public WSCommerceException getFaultInfo() {
        return this.faultInfo;
    }
}
