/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

public class CustomerDataRequest {
	private String customerEmail;
	private String customerIdentity;
	private String customerName;

	public String getCustomerEmail() { return customerEmail; }
	public void setCustomerEmail(String customerEmail) { this.customerEmail = customerEmail; }

	public String getCustomerIdentity() { return customerIdentity; }
	public void setCustomerIdentity(String customerIdentity) { this.customerIdentity = customerIdentity; }

	public String getCustomerName() { return customerName; }
	public void setCustomerName(String customerName) { this.customerName = customerName; }
}
