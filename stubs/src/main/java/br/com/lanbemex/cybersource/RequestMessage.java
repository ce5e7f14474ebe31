// Stand-in (no network) for the CyberSource SOAP client library: request (the services set with run "true" are executed)
package br.com.lanbemex.cybersource;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the service switches, card, totals and merchant reference are read back. All the other
 * parts have setters only and change nothing.
 */
public class RequestMessage {
	private String merchantID;
	private String merchantReferenceCode;
	private String deviceFingerprintID;
	private String deviceFingerprintRaw;
	private AFSService afsService;
	private CCAuthService ccAuthService;
	private CCCaptureService ccCaptureService;
	private PayerAuthEnrollService payerAuthEnrollService;
	private PayerAuthValidateService payerAuthValidateService;
	private BillTo billTo;
	private ShipTo shipTo;
	private Card card;
	private PurchaseTotals purchaseTotals;
	private DecisionManager decisionManager;
	private MerchantDefinedData merchantDefinedData;
	private List<Item> item = new ArrayList<Item>();

	public void setMerchantID(String merchantID) { this.merchantID = merchantID; }
	public String getMerchantReferenceCode() { return merchantReferenceCode; }
	public void setMerchantReferenceCode(String merchantReferenceCode) { this.merchantReferenceCode = merchantReferenceCode; }
	public void setDeviceFingerprintID(String deviceFingerprintID) { this.deviceFingerprintID = deviceFingerprintID; }
	public void setDeviceFingerprintRaw(String deviceFingerprintRaw) { this.deviceFingerprintRaw = deviceFingerprintRaw; }
	public AFSService getAfsService() { return afsService; }
	public void setAfsService(AFSService afsService) { this.afsService = afsService; }
	public CCAuthService getCcAuthService() { return ccAuthService; }
	public void setCcAuthService(CCAuthService ccAuthService) { this.ccAuthService = ccAuthService; }
	public CCCaptureService getCcCaptureService() { return ccCaptureService; }
	public void setCcCaptureService(CCCaptureService ccCaptureService) { this.ccCaptureService = ccCaptureService; }
	public PayerAuthEnrollService getPayerAuthEnrollService() { return payerAuthEnrollService; }
	public void setPayerAuthEnrollService(PayerAuthEnrollService payerAuthEnrollService) { this.payerAuthEnrollService = payerAuthEnrollService; }
	public PayerAuthValidateService getPayerAuthValidateService() { return payerAuthValidateService; }
	public void setPayerAuthValidateService(PayerAuthValidateService payerAuthValidateService) { this.payerAuthValidateService = payerAuthValidateService; }
	public void setBillTo(BillTo billTo) { this.billTo = billTo; }
	public void setShipTo(ShipTo shipTo) { this.shipTo = shipTo; }
	public Card getCard() { return card; }
	public void setCard(Card card) { this.card = card; }
	public PurchaseTotals getPurchaseTotals() { return purchaseTotals; }
	public void setPurchaseTotals(PurchaseTotals purchaseTotals) { this.purchaseTotals = purchaseTotals; }
	public void setDecisionManager(DecisionManager decisionManager) { this.decisionManager = decisionManager; }
	public void setMerchantDefinedData(MerchantDefinedData merchantDefinedData) { this.merchantDefinedData = merchantDefinedData; }
	public List<Item> getItem() { return item; }
}
