/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

import java.util.List;

public class PaymentRequest {
	private String clientReferenceId;
	private int currencyId;
	private FinancialInclusion financialInclusion;
	private Integer installments;
	private List<Item> items;
	private String optionalMetadata;
	private PaymentInstrumentInput paymentInstrumentInput;

	public String getClientReferenceId() { return clientReferenceId; }
	public void setClientReferenceId(String clientReferenceId) { this.clientReferenceId = clientReferenceId; }

	public int getCurrencyId() { return currencyId; }
	public void setCurrencyId(int currencyId) { this.currencyId = currencyId; }

	public FinancialInclusion getFinancialInclusion() { return financialInclusion; }
	public void setFinancialInclusion(FinancialInclusion financialInclusion) { this.financialInclusion = financialInclusion; }

	public Integer getInstallments() { return installments; }
	public void setInstallments(Integer installments) { this.installments = installments; }

	public List<Item> getItems() { return items; }
	public void setItems(List<Item> items) { this.items = items; }

	public String getOptionalMetadata() { return optionalMetadata; }
	public void setOptionalMetadata(String optionalMetadata) { this.optionalMetadata = optionalMetadata; }

	public PaymentInstrumentInput getPaymentInstrumentInput() { return paymentInstrumentInput; }
	public void setPaymentInstrumentInput(PaymentInstrumentInput paymentInstrumentInput) { this.paymentInstrumentInput = paymentInstrumentInput; }
}
