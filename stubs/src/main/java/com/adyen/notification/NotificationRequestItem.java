/* Stand-in for the Adyen notification (webhook) types, which no registry serves: only the members the shop uses. */
package com.adyen.notification;

import java.util.List;
import java.util.Map;

import com.adyen.common.Amount;

public class NotificationRequestItem {
	private Map<String, String> additionalData;
	private Amount amount;
	private String eventCode;
	private String merchantReference;
	private List<String> operations;
	private String originalReference;
	private String paymentMethod;
	private String pspReference;
	private String reason;
	private boolean success;

	public Map<String, String> getAdditionalData() { return additionalData; }
	public Amount getAmount() { return amount; }
	public String getEventCode() { return eventCode; }
	public String getMerchantReference() { return merchantReference; }
	public List<String> getOperations() { return operations; }
	public String getOriginalReference() { return originalReference; }
	public String getPaymentMethod() { return paymentMethod; }
	public String getPspReference() { return pspReference; }
	public String getReason() { return reason; }
	public boolean isSuccess() { return success; }
}
