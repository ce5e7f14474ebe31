/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

public class CreateTokenResponse {

	public static class CreateTokenResult {
		private CommonResponse commonResponse;

		public CommonResponse getCommonResponse() { return commonResponse; }
		public void setCommonResponse(CommonResponse commonResponse) { this.commonResponse = commonResponse; }
	}
}
