/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

public class PaymentResult {
	private AnyType2AnyTypeMapEntry[] additionalData;
	private String authCode;
	private FraudResult fraudResult;
	private String issuerUrl;
	private String md;
	private String paRequest;
	private String pspReference;
	private String refusalReason;
	private String resultCode;

	public AnyType2AnyTypeMapEntry[] getAdditionalData() { return additionalData; }
	public void setAdditionalData(AnyType2AnyTypeMapEntry[] additionalData) { this.additionalData = additionalData; }

	public String getAuthCode() { return authCode; }
	public void setAuthCode(String authCode) { this.authCode = authCode; }

	public FraudResult getFraudResult() { return fraudResult; }
	public void setFraudResult(FraudResult fraudResult) { this.fraudResult = fraudResult; }

	public String getIssuerUrl() { return issuerUrl; }
	public void setIssuerUrl(String issuerUrl) { this.issuerUrl = issuerUrl; }

	public String getMd() { return md; }
	public void setMd(String md) { this.md = md; }

	public String getPaRequest() { return paRequest; }
	public void setPaRequest(String paRequest) { this.paRequest = paRequest; }

	public String getPspReference() { return pspReference; }
	public void setPspReference(String pspReference) { this.pspReference = pspReference; }

	public String getRefusalReason() { return refusalReason; }
	public void setRefusalReason(String refusalReason) { this.refusalReason = refusalReason; }

	public String getResultCode() { return resultCode; }
	public void setResultCode(String resultCode) { this.resultCode = resultCode; }
}
