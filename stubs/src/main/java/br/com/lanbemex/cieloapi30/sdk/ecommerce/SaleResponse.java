// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: answer to a capture or cancellation.
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

public class SaleResponse {
	private final String merchantOrderId;
	private final String status;
	private final String returnCode;
	private final String returnMessage;

	SaleResponse(String merchantOrderId, int status, String returnCode, String returnMessage) {
		this.merchantOrderId = merchantOrderId;
		this.status = String.valueOf(status);
		this.returnCode = returnCode;
		this.returnMessage = returnMessage;
	}

	public String getMerchantOrderId() { return merchantOrderId; }
	public String getStatus() { return status; }
	public String getReturnCode() { return returnCode; }
	public String getReturnMessage() { return returnMessage; }
	public String getReasonCode() { return returnCode; }
	public String getReasonMessage() { return returnMessage; }
	public String getProviderReturnCode() { return returnCode; }
	public String getProviderReturnMessage() { return returnMessage; }
	public String getAuthenticationUrl() { return null; }
}
