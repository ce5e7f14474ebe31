/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.common;

public class Installments {
	private short value;

	public short getValue() { return value; }
	public void setValue(short value) { this.value = value; }
}
