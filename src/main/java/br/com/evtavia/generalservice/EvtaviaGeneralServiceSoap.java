/*
 * Remote port interface with three operations keyed by merchant id: one turns a string array into
 * one encrypted string, one decrypts a string back into an array given a customFields array, and
 * one clears a per-merchant cache.
 */
package br.com.evtavia.generalservice;

public interface EvtaviaGeneralServiceSoap extends java.rmi.Remote {
    public java.lang.String encryptRequest(java.lang.String merchantId, java.lang.String[] request) throws java.rmi.RemoteException;
    public java.lang.String[] decryptRequest(java.lang.String merchantId, java.lang.String cryptString, java.lang.String[] customFields) throws java.rmi.RemoteException;
    public boolean clearCacheForMerchant(java.lang.String merchantId) throws java.rmi.RemoteException;
}
