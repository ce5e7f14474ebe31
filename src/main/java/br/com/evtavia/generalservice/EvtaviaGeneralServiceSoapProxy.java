/*
 * Wraps the stub created by the locator behind the port interface and creates it lazily. The
 * endpoint field and the stub are shared state. An endpoint given to the constructor or to
 * setEndpoint is written into the stub's standard JAX-RPC endpoint address property. Without one,
 * the field is filled from the stub's default address. Each operation first re-runs initialisation
 * if no stub exists, then delegates to the stub.
 */
package br.com.evtavia.generalservice;

public class EvtaviaGeneralServiceSoapProxy implements br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap {
  private String _endpoint = null;
  private br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap evtaviaGeneralServiceSoap = null;
  
  public EvtaviaGeneralServiceSoapProxy() {
    _initEvtaviaGeneralServiceSoapProxy();
  }
  
  public EvtaviaGeneralServiceSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initEvtaviaGeneralServiceSoapProxy();
  }
  
  /**
   * A ServiceException is caught and ignored, and a fault in the locator yields null. In both
   * cases the stub stays null, and initialisation is tried again on the next call.
   */
  private void _initEvtaviaGeneralServiceSoapProxy() {
    try {
      evtaviaGeneralServiceSoap = (new br.com.evtavia.generalservice.EvtaviaGeneralServiceLocator()).getEvtaviaGeneralServiceSoap();
      if (evtaviaGeneralServiceSoap != null) {
        // A stored endpoint overrides the stub's address; otherwise the stub's default is read
        // back so that getEndpoint reports it.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)evtaviaGeneralServiceSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)evtaviaGeneralServiceSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // When no stub exists yet, the endpoint is only stored, and initialisation applies it later
    // because it then sees a non-null endpoint.
    if (evtaviaGeneralServiceSoap != null)
      ((javax.xml.rpc.Stub)evtaviaGeneralServiceSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap getEvtaviaGeneralServiceSoap() {
    if (evtaviaGeneralServiceSoap == null)
      _initEvtaviaGeneralServiceSoapProxy();
    return evtaviaGeneralServiceSoap;
  }
  
  /**
   * Initialisation runs again only while the stub is null, so after the first success every call
   * reuses the same stub and endpoint.
   */
  public java.lang.String encryptRequest(java.lang.String merchantId, java.lang.String[] request) throws java.rmi.RemoteException{
    if (evtaviaGeneralServiceSoap == null)
      _initEvtaviaGeneralServiceSoapProxy();
    return evtaviaGeneralServiceSoap.encryptRequest(merchantId, request);
  }
  
  public java.lang.String[] decryptRequest(java.lang.String merchantId, java.lang.String cryptString, java.lang.String[] customFields) throws java.rmi.RemoteException{
    if (evtaviaGeneralServiceSoap == null)
      _initEvtaviaGeneralServiceSoapProxy();
    return evtaviaGeneralServiceSoap.decryptRequest(merchantId, cryptString, customFields);
  }
  
  public boolean clearCacheForMerchant(java.lang.String merchantId) throws java.rmi.RemoteException{
    if (evtaviaGeneralServiceSoap == null)
      _initEvtaviaGeneralServiceSoapProxy();
    return evtaviaGeneralServiceSoap.clearCacheForMerchant(merchantId);
  }
  
  
}
