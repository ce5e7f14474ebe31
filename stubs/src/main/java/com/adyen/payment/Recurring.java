/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.payment;

public class Recurring {
	private String contract;
	private String recurringDetailName;

	public String getContract() { return contract; }
	public void setContract(String contract) { this.contract = contract; }

	public String getRecurringDetailName() { return recurringDetailName; }
	public void setRecurringDetailName(String recurringDetailName) { this.recurringDetailName = recurringDetailName; }
}
