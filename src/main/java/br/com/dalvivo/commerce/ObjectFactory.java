/*
 * Registry that JAXB reads to map XML elements of the commerce web-service namespace to the bean
 * classes of this package. The no-argument create methods return fresh empty beans, including
 * nested classes such as PurchaseRequest.Purchases. The one-argument overloads wrap a bean in a
 * JAXBElement that carries one of the QName constants, which lets a type with no root declaration
 * of its own be marshalled as a top-level element. The constants, the @XmlElementDecl annotations
 * and the wrapper methods must agree name for name. The class holds no instance state, so calls do
 * not depend on each other.
 */
package br.com.dalvivo.commerce;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Authentication_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "authentication");
    private final static QName _QueryDataService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "queryDataService");
    private final static QName _CaptureRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "captureRequest");
    private final static QName _CancellationService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cancellationService");
    /**
     * This local part keeps an upper-case initial, unlike the others; QName comparison is
     * case-sensitive, so spelling it wSCommerceException would declare a different element.
     */
    private final static QName _WSCommerceException_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "WSCommerceException");
    /**
     * Names ending in TO, such as cardTO and captureTO, get global elements too, so such a bean
     * can be marshalled on its own and not only nested inside a request.
     */
    private final static QName _CardTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cardTO");
    private final static QName _CardVerificationService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cardVerificationService");
    private final static QName _CancellationServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cancellationServiceResponse");
    /**
     * purchaseServiceResponse pairs with purchaseService below; the same Service/ServiceResponse
     * pair is declared for authorization, capture, cancellation, card verification and query data.
     */
    private final static QName _PurchaseServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "purchaseServiceResponse");
    /**
     * commonRequest and commonResponse name the base types that PurchaseRequest and
     * PurchaseResponse extend, so either base element can carry a subtype instance.
     */
    private final static QName _CommonRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "commonRequest");
    private final static QName _QueryRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "queryRequest");
    private final static QName _PurchaseRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "purchaseRequest");
    private final static QName _CaptureTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "captureTO");
    private final static QName _UserDefinedFieldTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "userDefinedFieldTO");
    private final static QName _CardVerificationResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cardVerificationResponse");
    private final static QName _QueryResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "queryResponse");
    private final static QName _CommonTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "commonTO");
    private final static QName _AuthorizationResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "authorizationResponse");
    private final static QName _PurchaseTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "purchaseTO");
    private final static QName _CardVerificationServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cardVerificationServiceResponse");
    private final static QName _CancellationResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cancellationResponse");
    private final static QName _CaptureResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "captureResponse");
    private final static QName _ResultTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "resultTO");
    private final static QName _AuthorizationTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "authorizationTO");
    private final static QName _PurchaseResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "purchaseResponse");
    private final static QName _CaptureServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "captureServiceResponse");
    private final static QName _CardVerificationRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cardVerificationRequest");
    private final static QName _QueryDataServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "queryDataServiceResponse");
    private final static QName _AuthorizationService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "authorizationService");
    private final static QName _CancellationRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cancellationRequest");
    private final static QName _PurchaseService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "purchaseService");
    private final static QName _CancelTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cancelTO");
    private final static QName _CardVerificationTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "cardVerificationTO");
    private final static QName _CommonResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "commonResponse");
    private final static QName _AuthorizationRequest_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "authorizationRequest");
    private final static QName _AuthorizationServiceResponse_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "authorizationServiceResponse");
    private final static QName _QueryTO_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "queryTO");
    private final static QName _CaptureService_QNAME = new QName("http://br.com.dalvivo.ecommerce.ws.service/", "captureService");

    /**
     * JAXB creates the registry by reflection through this public no-argument constructor before
     * it invokes the factory methods.
     */
    public ObjectFactory() {
    }

    public CaptureRequest createCaptureRequest() {
        return new CaptureRequest();
    }

    public QueryRequest createQueryRequest() {
        return new QueryRequest();
    }

    /**
     * A PurchaseTO made here is the element type of the list returned by
     * PurchaseRequest.Purchases.getPurchase().
     */
    public PurchaseTO createPurchaseTO() {
        return new PurchaseTO();
    }

    public QueryResponse createQueryResponse() {
        return new QueryResponse();
    }

    public CancelTO createCancelTO() {
        return new CancelTO();
    }

    public AuthorizationRequest createAuthorizationRequest() {
        return new AuthorizationRequest();
    }

    public CardVerificationResponse createCardVerificationResponse() {
        return new CardVerificationResponse();
    }

    public CancellationService createCancellationService() {
        return new CancellationService();
    }

    public CaptureResponse createCaptureResponse() {
        return new CaptureResponse();
    }

    public CancellationServiceResponse createCancellationServiceResponse() {
        return new CancellationServiceResponse();
    }

    public PurchaseResponse createPurchaseResponse() {
        return new PurchaseResponse();
    }

    public CardVerificationRequest createCardVerificationRequest() {
        return new CardVerificationRequest();
    }

    public QueryTO createQueryTO() {
        return new QueryTO();
    }

    public PurchaseRequest.Purchases createPurchaseRequestPurchases() {
        return new PurchaseRequest.Purchases();
    }

    public QueryDataService createQueryDataService() {
        return new QueryDataService();
    }

    public ResultTO createResultTO() {
        return new ResultTO();
    }

    public AuthorizationResponse createAuthorizationResponse() {
        return new AuthorizationResponse();
    }

    /**
     * Like Purchases, the nested Capture, Result, CardVerification, Query, Cancel and
     * Authorizations classes get only a plain factory method here and no element wrapper, so this
     * registry cannot marshal them as top-level elements.
     */
    public CaptureRequest.Capture createCaptureRequestCapture() {
        return new CaptureRequest.Capture();
    }

    public UserDefinedFieldTO createUserDefinedFieldTO() {
        return new UserDefinedFieldTO();
    }

    public CommonResponse.Result createCommonResponseResult() {
        return new CommonResponse.Result();
    }

    public CardVerificationRequest.CardVerification createCardVerificationRequestCardVerification() {
        return new CardVerificationRequest.CardVerification();
    }

    /**
     * Returns an empty bean for the WSCommerceException element; it is built with new like the
     * others and nothing is thrown here.
     */
    public WSCommerceException createWSCommerceException() {
        return new WSCommerceException();
    }

    public CommonRequest createCommonRequest() {
        return new CommonRequest();
    }

    public PurchaseService createPurchaseService() {
        return new PurchaseService();
    }

    public CardTO createCardTO() {
        return new CardTO();
    }

    public CancellationRequest createCancellationRequest() {
        return new CancellationRequest();
    }

    public CardVerificationTO createCardVerificationTO() {
        return new CardVerificationTO();
    }

    public CaptureTO createCaptureTO() {
        return new CaptureTO();
    }

    public QueryRequest.Query createQueryRequestQuery() {
        return new QueryRequest.Query();
    }

    public PurchaseServiceResponse createPurchaseServiceResponse() {
        return new PurchaseServiceResponse();
    }

    /**
     * Authentication has both a plain factory and an element wrapper, so it can be marshalled
     * alone as an authentication element.
     */
    public Authentication createAuthentication() {
        return new Authentication();
    }

    public AuthorizationTO createAuthorizationTO() {
        return new AuthorizationTO();
    }

    public CaptureService createCaptureService() {
        return new CaptureService();
    }

    public CancellationResponse createCancellationResponse() {
        return new CancellationResponse();
    }

    public AuthorizationService createAuthorizationService() {
        return new AuthorizationService();
    }

    public QueryDataServiceResponse createQueryDataServiceResponse() {
        return new QueryDataServiceResponse();
    }

    public CancellationRequest.Cancel createCancellationRequestCancel() {
        return new CancellationRequest.Cancel();
    }

    public CardVerificationServiceResponse createCardVerificationServiceResponse() {
        return new CardVerificationServiceResponse();
    }

    public CommonTO createCommonTO() {
        return new CommonTO();
    }

    public AuthorizationServiceResponse createAuthorizationServiceResponse() {
        return new AuthorizationServiceResponse();
    }

    public CaptureServiceResponse createCaptureServiceResponse() {
        return new CaptureServiceResponse();
    }

    public AuthorizationRequest.Authorizations createAuthorizationRequestAuthorizations() {
        return new AuthorizationRequest.Authorizations();
    }

    public CardVerificationService createCardVerificationService() {
        return new CardVerificationService();
    }

    /**
     * The no-argument createPurchaseRequest makes a bare bean and
     * createPurchaseRequest(PurchaseRequest) wraps one for the purchaseRequest element, so a
     * typical sequence is to fill createPurchaseRequest() and then pass it to the overload.
     */
    public PurchaseRequest createPurchaseRequest() {
        return new PurchaseRequest();
    }

    public CommonResponse createCommonResponse() {
        return new CommonResponse();
    }

    /**
     * Each wrapper builds a JAXBElement from its QName constant, the declared class and a null
     * scope; the null scope marks the element as global rather than local to one enclosing type.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "authentication")
    public JAXBElement<Authentication> createAuthentication(Authentication value) {
        return new JAXBElement<Authentication>(_Authentication_QNAME, Authentication.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "queryDataService")
    public JAXBElement<QueryDataService> createQueryDataService(QueryDataService value) {
        return new JAXBElement<QueryDataService>(_QueryDataService_QNAME, QueryDataService.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "captureRequest")
    public JAXBElement<CaptureRequest> createCaptureRequest(CaptureRequest value) {
        return new JAXBElement<CaptureRequest>(_CaptureRequest_QNAME, CaptureRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cancellationService")
    public JAXBElement<CancellationService> createCancellationService(CancellationService value) {
        return new JAXBElement<CancellationService>(_CancellationService_QNAME, CancellationService.class, null, value);
    }

    /**
     * Wraps the bean under the element whose name keeps the upper-case initial from
     * _WSCommerceException_QNAME.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "WSCommerceException")
    public JAXBElement<WSCommerceException> createWSCommerceException(WSCommerceException value) {
        return new JAXBElement<WSCommerceException>(_WSCommerceException_QNAME, WSCommerceException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cardTO")
    public JAXBElement<CardTO> createCardTO(CardTO value) {
        return new JAXBElement<CardTO>(_CardTO_QNAME, CardTO.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cardVerificationService")
    public JAXBElement<CardVerificationService> createCardVerificationService(CardVerificationService value) {
        return new JAXBElement<CardVerificationService>(_CardVerificationService_QNAME, CardVerificationService.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cancellationServiceResponse")
    public JAXBElement<CancellationServiceResponse> createCancellationServiceResponse(CancellationServiceResponse value) {
        return new JAXBElement<CancellationServiceResponse>(_CancellationServiceResponse_QNAME, CancellationServiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "purchaseServiceResponse")
    public JAXBElement<PurchaseServiceResponse> createPurchaseServiceResponse(PurchaseServiceResponse value) {
        return new JAXBElement<PurchaseServiceResponse>(_PurchaseServiceResponse_QNAME, PurchaseServiceResponse.class, null, value);
    }

    /**
     * The declared type is CommonRequest, but a PurchaseRequest can be passed because it extends
     * CommonRequest; JAXB then writes xsi:type on the commonRequest element so the subtype
     * survives a round trip.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "commonRequest")
    public JAXBElement<CommonRequest> createCommonRequest(CommonRequest value) {
        return new JAXBElement<CommonRequest>(_CommonRequest_QNAME, CommonRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "queryRequest")
    public JAXBElement<QueryRequest> createQueryRequest(QueryRequest value) {
        return new JAXBElement<QueryRequest>(_QueryRequest_QNAME, QueryRequest.class, null, value);
    }

    /**
     * The required purchases child is not checked when wrapping, so an unfilled PurchaseRequest is
     * still wrapped and then marshalled without it.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "purchaseRequest")
    public JAXBElement<PurchaseRequest> createPurchaseRequest(PurchaseRequest value) {
        return new JAXBElement<PurchaseRequest>(_PurchaseRequest_QNAME, PurchaseRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "captureTO")
    public JAXBElement<CaptureTO> createCaptureTO(CaptureTO value) {
        return new JAXBElement<CaptureTO>(_CaptureTO_QNAME, CaptureTO.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "userDefinedFieldTO")
    public JAXBElement<UserDefinedFieldTO> createUserDefinedFieldTO(UserDefinedFieldTO value) {
        return new JAXBElement<UserDefinedFieldTO>(_UserDefinedFieldTO_QNAME, UserDefinedFieldTO.class, null, value);
    }

    /**
     * cardVerificationResponse and cardVerificationServiceResponse are separate elements with
     * separate classes, and the generic parameter lets each wrapper accept only its own class.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cardVerificationResponse")
    public JAXBElement<CardVerificationResponse> createCardVerificationResponse(CardVerificationResponse value) {
        return new JAXBElement<CardVerificationResponse>(_CardVerificationResponse_QNAME, CardVerificationResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "queryResponse")
    public JAXBElement<QueryResponse> createQueryResponse(QueryResponse value) {
        return new JAXBElement<QueryResponse>(_QueryResponse_QNAME, QueryResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "commonTO")
    public JAXBElement<CommonTO> createCommonTO(CommonTO value) {
        return new JAXBElement<CommonTO>(_CommonTO_QNAME, CommonTO.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "authorizationResponse")
    public JAXBElement<AuthorizationResponse> createAuthorizationResponse(AuthorizationResponse value) {
        return new JAXBElement<AuthorizationResponse>(_AuthorizationResponse_QNAME, AuthorizationResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "purchaseTO")
    public JAXBElement<PurchaseTO> createPurchaseTO(PurchaseTO value) {
        return new JAXBElement<PurchaseTO>(_PurchaseTO_QNAME, PurchaseTO.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cardVerificationServiceResponse")
    public JAXBElement<CardVerificationServiceResponse> createCardVerificationServiceResponse(CardVerificationServiceResponse value) {
        return new JAXBElement<CardVerificationServiceResponse>(_CardVerificationServiceResponse_QNAME, CardVerificationServiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cancellationResponse")
    public JAXBElement<CancellationResponse> createCancellationResponse(CancellationResponse value) {
        return new JAXBElement<CancellationResponse>(_CancellationResponse_QNAME, CancellationResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "captureResponse")
    public JAXBElement<CaptureResponse> createCaptureResponse(CaptureResponse value) {
        return new JAXBElement<CaptureResponse>(_CaptureResponse_QNAME, CaptureResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "resultTO")
    public JAXBElement<ResultTO> createResultTO(ResultTO value) {
        return new JAXBElement<ResultTO>(_ResultTO_QNAME, ResultTO.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "authorizationTO")
    public JAXBElement<AuthorizationTO> createAuthorizationTO(AuthorizationTO value) {
        return new JAXBElement<AuthorizationTO>(_AuthorizationTO_QNAME, AuthorizationTO.class, null, value);
    }

    /**
     * PurchaseResponse adds no fields to CommonResponse, so this element carries the same content
     * as commonResponse under a different name and type.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "purchaseResponse")
    public JAXBElement<PurchaseResponse> createPurchaseResponse(PurchaseResponse value) {
        return new JAXBElement<PurchaseResponse>(_PurchaseResponse_QNAME, PurchaseResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "captureServiceResponse")
    public JAXBElement<CaptureServiceResponse> createCaptureServiceResponse(CaptureServiceResponse value) {
        return new JAXBElement<CaptureServiceResponse>(_CaptureServiceResponse_QNAME, CaptureServiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cardVerificationRequest")
    public JAXBElement<CardVerificationRequest> createCardVerificationRequest(CardVerificationRequest value) {
        return new JAXBElement<CardVerificationRequest>(_CardVerificationRequest_QNAME, CardVerificationRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "queryDataServiceResponse")
    public JAXBElement<QueryDataServiceResponse> createQueryDataServiceResponse(QueryDataServiceResponse value) {
        return new JAXBElement<QueryDataServiceResponse>(_QueryDataServiceResponse_QNAME, QueryDataServiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "authorizationService")
    public JAXBElement<AuthorizationService> createAuthorizationService(AuthorizationService value) {
        return new JAXBElement<AuthorizationService>(_AuthorizationService_QNAME, AuthorizationService.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cancellationRequest")
    public JAXBElement<CancellationRequest> createCancellationRequest(CancellationRequest value) {
        return new JAXBElement<CancellationRequest>(_CancellationRequest_QNAME, CancellationRequest.class, null, value);
    }

    /**
     * Wraps the PurchaseService bean, whose arg0 holds the PurchaseRequest. Unmarshalling a
     * purchaseService element returns a JAXBElement, and getValue() yields the bean.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "purchaseService")
    public JAXBElement<PurchaseService> createPurchaseService(PurchaseService value) {
        return new JAXBElement<PurchaseService>(_PurchaseService_QNAME, PurchaseService.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cancelTO")
    public JAXBElement<CancelTO> createCancelTO(CancelTO value) {
        return new JAXBElement<CancelTO>(_CancelTO_QNAME, CancelTO.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "cardVerificationTO")
    public JAXBElement<CardVerificationTO> createCardVerificationTO(CardVerificationTO value) {
        return new JAXBElement<CardVerificationTO>(_CardVerificationTO_QNAME, CardVerificationTO.class, null, value);
    }

    /**
     * The declared type is CommonResponse, so a PurchaseResponse placed here is written with
     * xsi:type, the same way a PurchaseRequest is under commonRequest.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "commonResponse")
    public JAXBElement<CommonResponse> createCommonResponse(CommonResponse value) {
        return new JAXBElement<CommonResponse>(_CommonResponse_QNAME, CommonResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "authorizationRequest")
    public JAXBElement<AuthorizationRequest> createAuthorizationRequest(AuthorizationRequest value) {
        return new JAXBElement<AuthorizationRequest>(_AuthorizationRequest_QNAME, AuthorizationRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "authorizationServiceResponse")
    public JAXBElement<AuthorizationServiceResponse> createAuthorizationServiceResponse(AuthorizationServiceResponse value) {
        return new JAXBElement<AuthorizationServiceResponse>(_AuthorizationServiceResponse_QNAME, AuthorizationServiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "queryTO")
    public JAXBElement<QueryTO> createQueryTO(QueryTO value) {
        return new JAXBElement<QueryTO>(_QueryTO_QNAME, QueryTO.class, null, value);
    }

    /**
     * Adding an element takes a QName constant, a plain factory method if the type is new, and a
     * wrapper like this one whose annotation repeats the same namespace and local name.
     */
    @XmlElementDecl(namespace = "http://br.com.dalvivo.ecommerce.ws.service/", name = "captureService")
    public JAXBElement<CaptureService> createCaptureService(CaptureService value) {
        return new JAXBElement<CaptureService>(_CaptureService_QNAME, CaptureService.class, null, value);
    }

}
