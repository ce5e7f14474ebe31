/*
 * Declares the SOAP contract for two administration operations: changing authentication and
 * changing keys. The JAX-WS runtime implements it as a proxy obtained from
 * AdministrationService_Service. Each call marshals its request bean inside the request wrapper
 * element, sends it with the given action, and unwraps the named result into an
 * AdministrationResponse. A fault described by WSCommerceException is thrown to the caller as
 * WSCommerceException_Exception.
 */
package br.com.dalvivo.administration;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace is the same one used by the QNames in AdministrationService_Service and
 * ObjectFactory, and wrapper elements and port lookup depend on them agreeing.
 */
@WebService(name = "AdministrationService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/")
@XmlSeeAlso({
    // Pulls ObjectFactory into the JAXB context, so the wrapper, request, response and fault types
    // it creates can be marshalled for this interface.
    ObjectFactory.class
})
public interface AdministrationService {


    /**
     *
     * @param arg0
     * @return
     *     returns AdministrationResponse
     * @throws WSCommerceException_Exception
     */
    @WebMethod(action = "changeAuthentication")
    @WebResult(name = "changeAuthenticationResponse", targetNamespace = "")
    @RequestWrapper(localName = "changeAuthenticationService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.lanbemex.ChangeAuthenticationService")
    @ResponseWrapper(localName = "changeAuthenticationServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.lanbemex.ChangeAuthenticationServiceResponse")
    public AdministrationResponse changeAuthenticationService(
        @WebParam(name = "arg0", targetNamespace = "")
        ChangeAuthenticationRequest arg0)
        throws WSCommerceException_Exception
    ;

    /**
     *
     * @param arg0
     * @return
     *     returns AdministrationResponse
     * @throws WSCommerceException_Exception
     */
    @WebMethod(action = "changeKeys")
    @WebResult(name = "changeKeysResponse", targetNamespace = "")
    @RequestWrapper(localName = "changeKeysService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.lanbemex.ChangeKeysService")
    @ResponseWrapper(localName = "changeKeysServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.lanbemex.ChangeKeysServiceResponse")
    public AdministrationResponse changeKeysService(
        @WebParam(name = "arg0", targetNamespace = "")
        ChangeKeysRequest arg0)
        throws WSCommerceException_Exception
    ;

}
