/* Stand-in for the MundiPagg SOAP client, which no registry serves: only the members the shop uses. */
package com.mundipagg.schemas;

public class ErrorItem {
	private String description;

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
