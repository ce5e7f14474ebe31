/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

public class ModificationResult {
	private String pspReference;
	private String response;

	public String getPspReference() { return pspReference; }
	public void setPspReference(String pspReference) { this.pspReference = pspReference; }

	public String getResponse() { return response; }
	public void setResponse(String response) { this.response = response; }
}
