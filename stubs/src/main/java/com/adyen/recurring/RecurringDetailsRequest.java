/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.recurring;

import com.adyen.payment.Recurring;

public class RecurringDetailsRequest {
	private String merchantAccount;
	private Recurring recurring;
	private String shopperReference;

	public String getMerchantAccount() { return merchantAccount; }
	public void setMerchantAccount(String merchantAccount) { this.merchantAccount = merchantAccount; }

	public Recurring getRecurring() { return recurring; }
	public void setRecurring(Recurring recurring) { this.recurring = recurring; }

	public String getShopperReference() { return shopperReference; }
	public void setShopperReference(String shopperReference) { this.shopperReference = shopperReference; }
}
