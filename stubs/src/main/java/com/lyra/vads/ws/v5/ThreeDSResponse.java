/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class ThreeDSResponse {
	private AuthenticationRequestData authenticationRequestData;

	public AuthenticationRequestData getAuthenticationRequestData() { return authenticationRequestData; }
	public void setAuthenticationRequestData(AuthenticationRequestData authenticationRequestData) { this.authenticationRequestData = authenticationRequestData; }
}
