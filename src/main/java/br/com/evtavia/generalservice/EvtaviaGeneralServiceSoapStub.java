/*
 * Axis SOAP client for three operations: EncryptRequest, DecryptRequest and ClearCacheForMerchant.
 * The static table _operations describes each one; operacao builds each entry from parameters made
 * by entrada. Each public method passes its table index and its arguments to invoca. invoca builds
 * a fresh Call from the settings cached on the Stub, sends it as SOAP 1.1 and returns the raw
 * response. The public method then converts that response to its declared Java type with
 * JavaUtils.convert. An endpoint must be cached before any call.
 */
package br.com.evtavia.generalservice;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.soap.SOAPConstants;

/**
 * Axis client of EvtaviaGeneralServiceSoap (document/literal wrapped): one OperationDesc per
 * operation, invoked on the endpoint given by the locator.
 */
public class EvtaviaGeneralServiceSoapStub extends org.apache.axis.client.Stub implements EvtaviaGeneralServiceSoap {

    /**
     * Every parameter, return element and operation name is qualified with NS, and each SOAPAction
     * is built from it too.
     */
    private static final String NS = "https://www.pagador.com.br/webservice/EvtaviaGeneralService";
    private static final QName ARRAY_OF_STRING = new QName(NS, "ArrayOfString");
    private static final QName STRING = new QName(NS, "string");

    /**
     * Indexes are fixed: 0 is EncryptRequest, 1 DecryptRequest, 2 ClearCacheForMerchant. The
     * public methods hard-code these numbers, so reordering this array changes which operation
     * each method sends. The parameter order in each entry must match the argument order those
     * methods pass to invoca.
     */
    private static final OperationDesc[] _operations = new OperationDesc[] {
        operacao("EncryptRequest", XMLType.XSD_STRING, String.class, "EncryptRequestResult",
                entrada("merchantId", XMLType.XSD_STRING, String.class), entrada("request", ARRAY_OF_STRING, String[].class)),
        operacao("DecryptRequest", ARRAY_OF_STRING, String[].class, "DecryptRequestResult",
                entrada("merchantId", XMLType.XSD_STRING, String.class), entrada("cryptString", XMLType.XSD_STRING, String.class),
                entrada("customFields", ARRAY_OF_STRING, String[].class)),
        operacao("ClearCacheForMerchant", XMLType.XSD_BOOLEAN, boolean.class, "ClearCacheForMerchantResult",
                entrada("merchantId", XMLType.XSD_STRING, String.class))
    };

    /**
     * Builds one input parameter in NS and marks it omittable (minOccurs 0). Array parameters get
     * the item name string, so each element is written as a string child of the ArrayOfString
     * wrapper.
     */
    private static ParameterDesc entrada(String nome, QName tipo, Class<?> classe) {
        ParameterDesc param = new ParameterDesc(new QName(NS, nome), ParameterDesc.IN, tipo, classe, false, false);
        param.setOmittable(true);
        if (classe.isArray()) {
            param.setItemQName(STRING);
        }
        return param;
    }

    /**
     * Adds the parameters in the order given, then sets the return type, Java class and element
     * name, for example EncryptRequestResult as an xsd:string read into String.
     */
    private static OperationDesc operacao(String nome, QName tipoRetorno, Class<?> classeRetorno, String retorno, ParameterDesc... params) {
        OperationDesc oper = new OperationDesc();
        oper.setName(nome);
        for (ParameterDesc param : params) {
            oper.addParameter(param);
        }
        oper.setReturnType(tipoRetorno);
        oper.setReturnClass(classeRetorno);
        oper.setReturnQName(new QName(NS, retorno));
        // Only DecryptRequest returns an array, and it needs the same string item name so Axis
        // reads the repeated elements back into a String[].
        if (classeRetorno.isArray()) {
            oper.getReturnParamDesc().setItemQName(STRING);
        }
        // Wrapped style uses the operation name as the body's wrapper element with the parameters
        // as its children. Literal use matches setEncodingStyle(null) in invoca.
        oper.setStyle(Style.WRAPPED);
        oper.setUse(Use.LITERAL);
        return oper;
    }

    /**
     * A null service is replaced by a new Axis Service so _createCall has one to use. The endpoint
     * is only stored here and is checked on each call.
     */
    public EvtaviaGeneralServiceSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Each call gets a new Call object. The optional Stub settings (session, username, password,
     * timeout, port) are copied only when set, so unset ones keep Axis defaults.
     */
    private Object invoca(int indice, Object... args) throws java.rmi.RemoteException {
        // Fails before any network work if no endpoint was supplied.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        OperationDesc oper = _operations[indice];
        Call _call;
        try {
            _call = super._createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            // ServiceException is wrapped in AxisFault, a RemoteException, so the declared throws
            // clause still covers it.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
        if (super.maintainSessionSet) {
            _call.setMaintainSession(super.maintainSession);
        }
        if (super.cachedUsername != null) {
            _call.setUsername(super.cachedUsername);
        }
        if (super.cachedPassword != null) {
            _call.setPassword(super.cachedPassword);
        }
        if (super.cachedTimeout != null) {
            _call.setTimeout(super.cachedTimeout);
        }
        if (super.cachedPortName != null) {
            _call.setPortName(super.cachedPortName);
        }
        _call.setTargetEndpointAddress(super.cachedEndpoint);
        _call.setOperation(oper);
        _call.setUseSOAPAction(true);
        // The action is NS, a slash and the operation name, for example NS + "/" +
        // "ClearCacheForMerchant".
        _call.setSOAPActionURI(NS + "/" + oper.getName());
        _call.setEncodingStyle(null);
        // No xsi:type attributes and no multi-ref elements are sent, since literal messages rely
        // on the schema alone.
        _call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NS, oper.getName()));
        // Headers and attachments added to the Stub are placed on this Call before sending;
        // attachments in the response are collected afterwards.
        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(args);
        // A RemoteException handed back as the response object, not thrown, is rethrown so the
        // caller sees it as a failure.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException) _resp;
        }
        extractAttachments(_call);
        return _resp;
    }

    public String encryptRequest(String merchantId, String[] request) throws java.rmi.RemoteException {
        return (String) org.apache.axis.utils.JavaUtils.convert(invoca(0, merchantId, request), String.class);
    }

    public String[] decryptRequest(String merchantId, String cryptString, String[] customFields) throws java.rmi.RemoteException {
        return (String[]) org.apache.axis.utils.JavaUtils.convert(invoca(1, merchantId, cryptString, customFields), String[].class);
    }

    public boolean clearCacheForMerchant(String merchantId) throws java.rmi.RemoteException {
        // The result is converted to boolean.class and then unboxed into the primitive return
        // value.
        return (Boolean) org.apache.axis.utils.JavaUtils.convert(invoca(2, merchantId), boolean.class);
    }
}
