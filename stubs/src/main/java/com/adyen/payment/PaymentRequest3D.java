/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

import com.adyen.common.BrowserInfo;

public class PaymentRequest3D {
	private BrowserInfo browserInfo;
	private String md;
	private String merchantAccount;
	private String paResponse;
	private String reference;
	private String shopperIP;

	public BrowserInfo getBrowserInfo() { return browserInfo; }
	public void setBrowserInfo(BrowserInfo browserInfo) { this.browserInfo = browserInfo; }

	public String getMd() { return md; }
	public void setMd(String md) { this.md = md; }

	public String getMerchantAccount() { return merchantAccount; }
	public void setMerchantAccount(String merchantAccount) { this.merchantAccount = merchantAccount; }

	public String getPaResponse() { return paResponse; }
	public void setPaResponse(String paResponse) { this.paResponse = paResponse; }

	public String getReference() { return reference; }
	public void setReference(String reference) { this.reference = reference; }

	public String getShopperIP() { return shopperIP; }
	public void setShopperIP(String shopperIP) { this.shopperIP = shopperIP; }
}
