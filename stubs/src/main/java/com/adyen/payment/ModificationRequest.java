/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

import com.adyen.common.Amount;

public class ModificationRequest {
	private String merchantAccount;
	private Amount modificationAmount;
	private String originalReference;
	private String reference;

	public String getMerchantAccount() { return merchantAccount; }
	public void setMerchantAccount(String merchantAccount) { this.merchantAccount = merchantAccount; }

	public Amount getModificationAmount() { return modificationAmount; }
	public void setModificationAmount(Amount modificationAmount) { this.modificationAmount = modificationAmount; }

	public String getOriginalReference() { return originalReference; }
	public void setOriginalReference(String originalReference) { this.originalReference = originalReference; }

	public String getReference() { return reference; }
	public void setReference(String reference) { this.reference = reference; }
}
