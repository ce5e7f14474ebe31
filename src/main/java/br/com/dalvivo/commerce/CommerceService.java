/*
 * Declares a JAX-WS service endpoint interface with six SOAP operations, each taking one request
 * object and returning one response. Every operation uses the document/literal wrapped style: the
 * request travels inside a wrapper element whose class holds it in an arg0 field, and the result
 * comes back inside a wrapper whose single field is named after the @WebResult. For authorization,
 * for example, AuthorizationService carries an AuthorizationRequest, whose Authorizations list of
 * AuthorizationTO is created on first access. The returned AuthorizationResponse is read from
 * AuthorizationServiceResponse. Each operation is declared to throw WSCommerceException_Exception.
 * Each operation's SOAP action is fixed in @WebMethod; cancellationService is bound to the action
 * "void" rather than its own name, so callers must send that action.
 */
package br.com.dalvivo.commerce;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "CommerceService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/")
@XmlSeeAlso({
	// @XmlSeeAlso adds ObjectFactory to the JAXB context built for this interface. Any types it
	// registers can then be bound even when no method signature reaches them.
	ObjectFactory.class
})
public interface CommerceService {

	/**
	 *
	 * @param arg0
	 * @return returns PurchaseResponse
	 * @throws WSCommerceException_Exception
	 */
	@WebMethod(action = "purchase")
	@WebResult(name = "purchaseResponse", targetNamespace = "")
	@RequestWrapper(localName = "purchaseService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.PurchaseService")
	@ResponseWrapper(localName = "purchaseServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.PurchaseServiceResponse")
	PurchaseResponse purchaseService(@WebParam(name = "arg0", targetNamespace = "") PurchaseRequest arg0) throws WSCommerceException_Exception;

	/**
	 *
	 * @param arg0
	 * @return returns AuthorizationResponse
	 * @throws WSCommerceException_Exception
	 */
	@WebMethod(action = "authorization")
	@WebResult(name = "authorizationResponse", targetNamespace = "")
	@RequestWrapper(localName = "authorizationService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.AuthorizationService")
	@ResponseWrapper(localName = "authorizationServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.AuthorizationServiceResponse")
	AuthorizationResponse authorizationService(@WebParam(name = "arg0", targetNamespace = "") AuthorizationRequest arg0) throws WSCommerceException_Exception;

	/**
	 *
	 * @param arg0
	 * @return returns CaptureResponse
	 * @throws WSCommerceException_Exception
	 */
	@WebMethod(action = "capture")
	@WebResult(name = "captureResponse", targetNamespace = "")
	@RequestWrapper(localName = "captureService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.CaptureService")
	@ResponseWrapper(localName = "captureServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.CaptureServiceResponse")
	CaptureResponse captureService(@WebParam(name = "arg0", targetNamespace = "") CaptureRequest arg0) throws WSCommerceException_Exception;

	/**
	 *
	 * @param arg0
	 * @return returns CancellationResponse
	 * @throws WSCommerceException_Exception
	 */
	@WebMethod(action = "void")
	@WebResult(name = "cancellationResponse", targetNamespace = "")
	@RequestWrapper(localName = "cancellationService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.CancellationService")
	@ResponseWrapper(localName = "cancellationServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.CancellationServiceResponse")
	CancellationResponse cancellationService(@WebParam(name = "arg0", targetNamespace = "") CancellationRequest arg0) throws WSCommerceException_Exception;

	/**
	 *
	 * @param arg0
	 * @return returns QueryResponse
	 * @throws WSCommerceException_Exception
	 */
	@WebMethod(action = "queryData")
	@WebResult(name = "queryResponse", targetNamespace = "")
	@RequestWrapper(localName = "queryDataService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.QueryDataService")
	@ResponseWrapper(localName = "queryDataServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.QueryDataServiceResponse")
	QueryResponse queryDataService(@WebParam(name = "arg0", targetNamespace = "") QueryRequest arg0) throws WSCommerceException_Exception;

	/**
	 *
	 * @param arg0
	 * @return returns CardVerificationResponse
	 * @throws WSCommerceException_Exception
	 */
	@WebMethod(action = "cardVerification")
	@WebResult(name = "cardVerificationResponse", targetNamespace = "")
	@RequestWrapper(localName = "cardVerificationService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.CardVerificationService")
	@ResponseWrapper(localName = "cardVerificationServiceResponse", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", className = "br.com.dalvivo.commerce.CardVerificationServiceResponse")
	CardVerificationResponse cardVerificationService(@WebParam(name = "arg0", targetNamespace = "") CardVerificationRequest arg0) throws WSCommerceException_Exception;

}
