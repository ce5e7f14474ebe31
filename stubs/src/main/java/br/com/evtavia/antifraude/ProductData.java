/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

import java.math.BigDecimal;

public class ProductData {
	private ProductCodeType code;
	private String name;
	private int quantity;
	private ProductRiskType risk;
	private String sku;
	private BigDecimal unitPrice;

	public ProductCodeType getCode() { return code; }
	public void setCode(ProductCodeType code) { this.code = code; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public int getQuantity() { return quantity; }
	public void setQuantity(int quantity) { this.quantity = quantity; }

	public ProductRiskType getRisk() { return risk; }
	public void setRisk(ProductRiskType risk) { this.risk = risk; }

	public String getSku() { return sku; }
	public void setSku(String sku) { this.sku = sku; }

	public BigDecimal getUnitPrice() { return unitPrice; }
	public void setUnitPrice(BigDecimal unitPrice) { this.unitPrice = unitPrice; }
}
