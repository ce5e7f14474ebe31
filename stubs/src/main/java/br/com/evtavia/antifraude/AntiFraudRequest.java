/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class AntiFraudRequest {
	private AdditionalData[] additionalDataCollection;
	private BillToData billToData;
	private CardData cardData;
	private DecisionManagerData decisionManagerData;
	private String deviceFingerPrintId;
	private InvoiceHeaderData invoiceHeaderData;
	private ItemData[] itemDataCollection;
	private String merchantReferenceCode;
	private PurchaseTotalsData purchaseTotalsData;

	public AdditionalData[] getAdditionalDataCollection() { return additionalDataCollection; }
	public void setAdditionalDataCollection(AdditionalData[] additionalDataCollection) { this.additionalDataCollection = additionalDataCollection; }

	public BillToData getBillToData() { return billToData; }
	public void setBillToData(BillToData billToData) { this.billToData = billToData; }

	public CardData getCardData() { return cardData; }
	public void setCardData(CardData cardData) { this.cardData = cardData; }

	public DecisionManagerData getDecisionManagerData() { return decisionManagerData; }
	public void setDecisionManagerData(DecisionManagerData decisionManagerData) { this.decisionManagerData = decisionManagerData; }

	public String getDeviceFingerPrintId() { return deviceFingerPrintId; }
	public void setDeviceFingerPrintId(String deviceFingerPrintId) { this.deviceFingerPrintId = deviceFingerPrintId; }

	public InvoiceHeaderData getInvoiceHeaderData() { return invoiceHeaderData; }
	public void setInvoiceHeaderData(InvoiceHeaderData invoiceHeaderData) { this.invoiceHeaderData = invoiceHeaderData; }

	public ItemData[] getItemDataCollection() { return itemDataCollection; }
	public void setItemDataCollection(ItemData[] itemDataCollection) { this.itemDataCollection = itemDataCollection; }

	public String getMerchantReferenceCode() { return merchantReferenceCode; }
	public void setMerchantReferenceCode(String merchantReferenceCode) { this.merchantReferenceCode = merchantReferenceCode; }

	public PurchaseTotalsData getPurchaseTotalsData() { return purchaseTotalsData; }
	public void setPurchaseTotalsData(PurchaseTotalsData purchaseTotalsData) { this.purchaseTotalsData = purchaseTotalsData; }
}
