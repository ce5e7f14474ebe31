// Stand-in (no network) for the CyberSource SOAP client library: item (ticket) of the order
package br.com.lanbemex.cybersource;

import java.math.BigInteger;

/**
 * Item fields are write-only in this stub and take no part in the decision.
 */
public class Item {
	private String quantity;
	private BigInteger id;
	private String passengerFirstName;
	private String passengerLastName;
	private String passengerStatus;
	private String passengerID;
	private String productName;
	private String unitPrice;

	public void setQuantity(String quantity) { this.quantity = quantity; }
	public void setId(BigInteger id) { this.id = id; }
	public void setPassengerFirstName(String passengerFirstName) { this.passengerFirstName = passengerFirstName; }
	public void setPassengerLastName(String passengerLastName) { this.passengerLastName = passengerLastName; }
	public void setPassengerStatus(String passengerStatus) { this.passengerStatus = passengerStatus; }
	public void setPassengerID(String passengerID) { this.passengerID = passengerID; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
}
