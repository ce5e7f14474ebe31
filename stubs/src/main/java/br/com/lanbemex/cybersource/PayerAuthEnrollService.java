// Stand-in (no network) for the CyberSource SOAP client library: 3-D Secure enrolment service
package br.com.lanbemex.cybersource;

/**
 * Only run and merchantURL are read. AcessoCyberSource returns merchantURL as the ACS address,
 * where CyberSource would give the issuer's authentication page.
 */
public class PayerAuthEnrollService {
	private String run;
	private String acquirerBin;
	private String loginID;
	private String MCC;
	private String mobilePhone;
	private String countryCode;
	private String merchantName;
	private String overridePaymentMethod;
	private String productCode;
	private String merchantURL;

	public String getRun() { return run; }
	public void setRun(String run) { this.run = run; }
	public void setAcquirerBin(String acquirerBin) { this.acquirerBin = acquirerBin; }
	public void setLoginID(String loginID) { this.loginID = loginID; }
	public void setMCC(String MCC) { this.MCC = MCC; }
	public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
	public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
	public void setOverridePaymentMethod(String overridePaymentMethod) { this.overridePaymentMethod = overridePaymentMethod; }
	public void setProductCode(String productCode) { this.productCode = productCode; }
	public String getMerchantURL() { return merchantURL; }
	public void setMerchantURL(String merchantURL) { this.merchantURL = merchantURL; }
}
