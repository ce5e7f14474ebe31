// Stand-in (no network) for the Adyen classic SOAP access library: additional data of a notification (bound from the request parameters)
package br.com.lanbemex.adyen;

public class AdditionalData {
	private String acquirerReference;
	private String expiryDate;

	public String getAcquirerReference() { return acquirerReference; }
	public void setAcquirerReference(String acquirerReference) { this.acquirerReference = acquirerReference; }
	public String getExpiryDate() { return expiryDate; }
	public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
}
