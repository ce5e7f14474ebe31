package br.com.dalvivo.administration;

import javax.xml.ws.WebFault;

/**
 * The name and namespace must match the fault element in the WSDL so the runtime maps incoming
 * faults to this exception.
 */
@WebFault(name = "WSCommerceException", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/")
public class WSCommerceException_Exception
        extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private WSCommerceException faultInfo;

    /**
     * faultInfo is kept as given and may be null; getFaultInfo then returns null.
     */
    public WSCommerceException_Exception(String message, WSCommerceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Constructor that supports specifying a root cause.
     *
     * @param message
     * @param faultInfo
     * @param cause
     */
    public WSCommerceException_Exception(String message, WSCommerceException faultInfo, Throwable cause) {
        // Keeps the underlying cause so the original stack trace is not lost.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     *
     * @return returns fault bean: WSCommerceException
     */
    public WSCommerceException getFaultInfo() {
        // Returns the fault detail decoded from the SOAP fault, holding the service's error data.
        return faultInfo;
    }

}
