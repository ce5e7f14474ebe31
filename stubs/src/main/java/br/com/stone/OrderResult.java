/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class OrderResult {
	private String OrderKey;

	public String getOrderKey() { return OrderKey; }
	public void setOrderKey(String OrderKey) { this.OrderKey = OrderKey; }
}
