package br.com.dalvivo.administration;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the br.com.dalvivo.administration package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName below pairs the service namespace with one global element name; these must match
     * the schema or unmarshalling will not map the element to its class.
     */
    private final static QName _ChangeAuthenticationServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "changeAuthenticationServiceResponse");
    private final static QName _ChangeAuthenticationService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "changeAuthenticationService");
    /**
     * The fault element name is capitalised, unlike the others, and must stay so to match the
     * fault detail the service sends.
     */
    private final static QName _WSCommerceException_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "WSCommerceException");
    private final static QName _ChangeKeysServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "changeKeysServiceResponse");
    private final static QName _ChangeKeysService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "changeKeysService");
    /**
     * Global element for the shared response type, used by both operations' replies.
     */
    private final static QName _AdministrationResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "administrationResponse");
    private final static QName _ChangeAuthenticationRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "changeAuthenticationRequest");
    private final static QName _ChangeKeysRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "changeKeysRequest");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: br.com.dalvivo.administration
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ChangeKeysService }
     *
     */
    public ChangeKeysService createChangeKeysService() {
        // Plain constructor calls; JAXB also uses this registry to find how to create each bound
        // type.
        return new ChangeKeysService();
    }

    /**
     * Create an instance of {@link AdministrationResponse }
     *
     */
    public AdministrationResponse createAdministrationResponse() {
        return new AdministrationResponse();
    }

    /**
     * Create an instance of {@link ChangeAuthenticationServiceResponse }
     *
     */
    public ChangeAuthenticationServiceResponse createChangeAuthenticationServiceResponse() {
        return new ChangeAuthenticationServiceResponse();
    }

    /**
     * Create an instance of {@link ChangeAuthenticationService }
     *
     */
    public ChangeAuthenticationService createChangeAuthenticationService() {
        return new ChangeAuthenticationService();
    }

    /**
     * Create an instance of {@link WSCommerceException }
     *
     */
    public WSCommerceException createWSCommerceException() {
        // WSCommerceException is the fault bean type carried inside WSCommerceException_Exception.
        return new WSCommerceException();
    }

    /**
     * Create an instance of {@link ChangeAuthenticationRequest }
     *
     */
    public ChangeAuthenticationRequest createChangeAuthenticationRequest() {
        return new ChangeAuthenticationRequest();
    }

    /**
     * Create an instance of {@link ChangeKeysRequest }
     *
     */
    public ChangeKeysRequest createChangeKeysRequest() {
        return new ChangeKeysRequest();
    }


    /**
     * Create an instance of {@link ChangeKeysServiceResponse }
     *
     */
    public ChangeKeysServiceResponse createChangeKeysServiceResponse() {
        return new ChangeKeysServiceResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChangeAuthenticationServiceResponse }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement
     * }{@code <}{@link ChangeAuthenticationServiceResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "changeAuthenticationServiceResponse")
    public JAXBElement<ChangeAuthenticationServiceResponse> createChangeAuthenticationServiceResponse(ChangeAuthenticationServiceResponse value) {
        // A null scope makes this a global element declaration rather than one local to another
        // type.
        return new JAXBElement<ChangeAuthenticationServiceResponse>(_ChangeAuthenticationServiceResponse_QNAME, ChangeAuthenticationServiceResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChangeAuthenticationService }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ChangeAuthenticationService }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "changeAuthenticationService")
    public JAXBElement<ChangeAuthenticationService> createChangeAuthenticationService(ChangeAuthenticationService value) {
        // Wraps the request wrapper so it can be marshalled as a root element with the right name.
        return new JAXBElement<ChangeAuthenticationService>(_ChangeAuthenticationService_QNAME, ChangeAuthenticationService.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WSCommerceException }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link WSCommerceException }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "WSCommerceException")
    public JAXBElement<WSCommerceException> createWSCommerceException(WSCommerceException value) {
        // Used when marshalling or reading the fault detail element of a SOAP fault.
        return new JAXBElement<WSCommerceException>(_WSCommerceException_QNAME, WSCommerceException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChangeKeysServiceResponse }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ChangeKeysServiceResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "changeKeysServiceResponse")
    public JAXBElement<ChangeKeysServiceResponse> createChangeKeysServiceResponse(ChangeKeysServiceResponse value) {
        return new JAXBElement<ChangeKeysServiceResponse>(_ChangeKeysServiceResponse_QNAME, ChangeKeysServiceResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChangeKeysService }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ChangeKeysService }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "changeKeysService")
    public JAXBElement<ChangeKeysService> createChangeKeysService(ChangeKeysService value) {
        return new JAXBElement<ChangeKeysService>(_ChangeKeysService_QNAME, ChangeKeysService.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AdministrationResponse }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link AdministrationResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "administrationResponse")
    public JAXBElement<AdministrationResponse> createAdministrationResponse(AdministrationResponse value) {
        // The value may be null; JAXBElement then represents an element with no content.
        return new JAXBElement<AdministrationResponse>(_AdministrationResponse_QNAME, AdministrationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChangeAuthenticationRequest }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ChangeAuthenticationRequest }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "changeAuthenticationRequest")
    public JAXBElement<ChangeAuthenticationRequest> createChangeAuthenticationRequest(ChangeAuthenticationRequest value) {
        return new JAXBElement<ChangeAuthenticationRequest>(_ChangeAuthenticationRequest_QNAME, ChangeAuthenticationRequest.class, null, value);
    }


    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChangeKeysRequest }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ChangeKeysRequest }{@code >}}
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "changeKeysRequest")
    public JAXBElement<ChangeKeysRequest> createChangeKeysRequest(ChangeKeysRequest value) {
        // Every JAXBElement factory here follows the same pattern: fixed QName, declared type and
        // global scope.
        return new JAXBElement<ChangeKeysRequest>(_ChangeKeysRequest_QNAME, ChangeKeysRequest.class, null, value);
    }

}
