/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.common;

public enum Gender {
	UNKNOWN
}
