/* Stand-in for the Adyen classic SOAP client, which no registry serves: only the members the shop uses. */
package com.adyen.common;

public class BrowserInfo {
	private String acceptHeader;
	private String userAgent;

	public String getAcceptHeader() { return acceptHeader; }
	public void setAcceptHeader(String acceptHeader) { this.acceptHeader = acceptHeader; }

	public String getUserAgent() { return userAgent; }
	public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
}
