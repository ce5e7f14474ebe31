/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

import java.math.BigDecimal;

public class RefundRequest {
	private BigDecimal amount;
	private String clientReferenceId;
	private String metaReference;
	private ReferenceType type;

	public BigDecimal getAmount() { return amount; }
	public void setAmount(BigDecimal amount) { this.amount = amount; }

	public String getClientReferenceId() { return clientReferenceId; }
	public void setClientReferenceId(String clientReferenceId) { this.clientReferenceId = clientReferenceId; }

	public String getMetaReference() { return metaReference; }
	public void setMetaReference(String metaReference) { this.metaReference = metaReference; }

	public ReferenceType getType() { return type; }
	public void setType(ReferenceType type) { this.type = type; }
}
