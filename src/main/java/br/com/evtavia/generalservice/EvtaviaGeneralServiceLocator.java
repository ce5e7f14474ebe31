/*
 * Creates client stubs for the general SOAP service on top of the Axis client Service. Two mutable
 * fields are shared by every factory: the endpoint address and the WSDD service name used as the
 * stub's port name. Both are read when a stub is built, so changing them affects only stubs
 * created later. Control runs from getPort or the no-argument factory, which parses the address
 * into a URL, to the URL factory, which builds a stub bound to this locator.
 */
package br.com.evtavia.generalservice;

public class EvtaviaGeneralServiceLocator extends org.apache.axis.client.Service implements br.com.evtavia.generalservice.EvtaviaGeneralService {

	public EvtaviaGeneralServiceLocator() {
    }


    public EvtaviaGeneralServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public EvtaviaGeneralServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * The default endpoint is parsed only when a stub is requested, so a malformed value set here
     * or through the setter shows up later as a ServiceException.
     */
    private java.lang.String EvtaviaGeneralServiceSoap_address = "https://homologacao.pagador.com.br/EvtaviaGeneralService/EvtaviaGeneralService.asmx";

    public java.lang.String getEvtaviaGeneralServiceSoapAddress() {
        return EvtaviaGeneralServiceSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String EvtaviaGeneralServiceSoapWSDDServiceName = "EvtaviaGeneralServiceSoap";

    public java.lang.String getEvtaviaGeneralServiceSoapWSDDServiceName() {
        return EvtaviaGeneralServiceSoapWSDDServiceName;
    }

    public void setEvtaviaGeneralServiceSoapWSDDServiceName(java.lang.String name) {
        EvtaviaGeneralServiceSoapWSDDServiceName = name;
    }

    public br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap getEvtaviaGeneralServiceSoap() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The MalformedURLException is wrapped so callers see only ServiceException.
            endpoint = new java.net.URL(EvtaviaGeneralServiceSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getEvtaviaGeneralServiceSoap(endpoint);
    }

    public br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap getEvtaviaGeneralServiceSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // Each call builds a new stub; none is cached or shared.
            EvtaviaGeneralServiceSoapStub _stub = new EvtaviaGeneralServiceSoapStub(portAddress, this);
            _stub.setPortName(getEvtaviaGeneralServiceSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault during construction becomes a null return, not an exception, so every
            // caller must check for null.
            return null;
        }
    }

    public void setEvtaviaGeneralServiceSoapEndpointAddress(java.lang.String address) {
        // Stubs created earlier keep their old address.
        EvtaviaGeneralServiceSoap_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This matches the interface itself or any subtype of it; any other class falls
            // through to the exception below. A null argument makes isAssignableFrom throw, and
            // the catch wraps that throw as well.
            if (br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                // The stub is built inline rather than through the URL factory, so a fault or a
                // bad address here raises a ServiceException instead of returning null.
                EvtaviaGeneralServiceSoapStub _stub = new EvtaviaGeneralServiceSoapStub(new java.net.URL(EvtaviaGeneralServiceSoap_address), this);
                _stub.setPortName(getEvtaviaGeneralServiceSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    @SuppressWarnings("rawtypes")
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name, only the interface decides.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the namespace is ignored. A match uses the address
        // field and can return null if building the stub faults.
        if ("EvtaviaGeneralServiceSoap".equals(inputPortName)) {
            return getEvtaviaGeneralServiceSoap();
        }
        else  {
            // For any other local name the interface must still match. The stub then takes the
            // caller's QName as its port name; for example, a QName with local part "Other" yields
            // a normal stub named "Other".
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("https://www.pagador.com.br/webservice/EvtaviaGeneralService", "EvtaviaGeneralService");
    }

    /**
     * The port set is built lazily and holds a single QName.
     */
    private java.util.HashSet ports = null;

    @SuppressWarnings("unchecked")
	public java.util.Iterator getPorts() {
        // The set is built on the first call and reused afterwards.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("https://www.pagador.com.br/webservice/EvtaviaGeneralService", "EvtaviaGeneralServiceSoap"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Case-sensitive exact match; a null name or any other name goes to the exception.
if ("EvtaviaGeneralServiceSoap".equals(portName)) {
            setEvtaviaGeneralServiceSoapEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // The namespace is dropped here, so only the local part selects the port.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
