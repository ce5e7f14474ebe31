// Stand-in (no network) for the maxiPago! XML API client library: merchant credentials
package br.com.lanbemex.maxipago.request;

public class Verification {
	String merchantId;
	String merchantKey;

	public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
	public void setMerchantKey(String merchantKey) { this.merchantKey = merchantKey; }
}
