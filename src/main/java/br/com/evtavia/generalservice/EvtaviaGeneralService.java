/*
 * JAX-RPC service contract for the general service: it exposes the configured SOAP address and two
 * port factories, one using that address and one taking an explicit URL.
 */
package br.com.evtavia.generalservice;

public interface EvtaviaGeneralService extends javax.xml.rpc.Service {
    public java.lang.String getEvtaviaGeneralServiceSoapAddress();

    public br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap getEvtaviaGeneralServiceSoap() throws javax.xml.rpc.ServiceException;

    public br.com.evtavia.generalservice.EvtaviaGeneralServiceSoap getEvtaviaGeneralServiceSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
