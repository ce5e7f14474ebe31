/* Stand-in for the Adyen notification (webhook) types, which no registry serves: only the members the shop uses. */
package com.adyen.notification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
	@SerializedName("notificationItems")
	private List<NotificationRequestItemContainer> notificationItemContainers = new ArrayList<NotificationRequestItemContainer>();

	public List<NotificationRequestItemContainer> getNotificationItemContainers() { return notificationItemContainers; }
}
