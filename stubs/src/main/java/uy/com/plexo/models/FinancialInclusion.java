/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

import java.math.BigDecimal;

public class FinancialInclusion {
	private BigDecimal billedAmount;
	private Integer invoiceNumber;
	private BigDecimal taxedAmount;
	private InclusionType type;

	public BigDecimal getBilledAmount() { return billedAmount; }
	public void setBilledAmount(BigDecimal billedAmount) { this.billedAmount = billedAmount; }

	public Integer getInvoiceNumber() { return invoiceNumber; }
	public void setInvoiceNumber(Integer invoiceNumber) { this.invoiceNumber = invoiceNumber; }

	public BigDecimal getTaxedAmount() { return taxedAmount; }
	public void setTaxedAmount(BigDecimal taxedAmount) { this.taxedAmount = taxedAmount; }

	public InclusionType getType() { return type; }
	public void setType(InclusionType type) { this.type = type; }
}
