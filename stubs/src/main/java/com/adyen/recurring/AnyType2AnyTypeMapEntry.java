/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.recurring;

public class AnyType2AnyTypeMapEntry {
	private Object key;
	private Object value;

	public AnyType2AnyTypeMapEntry(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object getKey() { return key; }
	public Object getValue() { return value; }
}
