/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.recurring;

public class RecurringDetailsResult {
	private RecurringDetail[] details;

	public RecurringDetail[] getDetails() { return details; }
	public void setDetails(RecurringDetail[] details) { this.details = details; }
}
