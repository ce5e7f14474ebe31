/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

import java.math.BigDecimal;

public class Item {
	private BigDecimal amount;
	private String clientItemReferenceId;

	public BigDecimal getAmount() { return amount; }
	public void setAmount(BigDecimal amount) { this.amount = amount; }

	public String getClientItemReferenceId() { return clientItemReferenceId; }
	public void setClientItemReferenceId(String clientItemReferenceId) { this.clientItemReferenceId = clientItemReferenceId; }
}
