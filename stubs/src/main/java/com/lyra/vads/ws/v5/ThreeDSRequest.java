/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class ThreeDSRequest {
	private ThreeDSMode mode;
	private String pares;
	private String requestId;

	public ThreeDSMode getMode() { return mode; }
	public void setMode(ThreeDSMode mode) { this.mode = mode; }

	public String getPares() { return pares; }
	public void setPares(String pares) { this.pares = pares; }

	public String getRequestId() { return requestId; }
	public void setRequestId(String requestId) { this.requestId = requestId; }
}
