/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public enum ThreeDSMode {
	ENABLED_CREATE, ENABLED_FINALIZE
}
