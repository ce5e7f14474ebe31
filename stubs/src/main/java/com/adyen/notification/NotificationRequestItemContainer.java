/* Stand-in for the Adyen notification (webhook) types, which no registry serves: only the members the shop uses. */
package com.adyen.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationRequestItemContainer {
	@SerializedName("NotificationRequestItem")
	private NotificationRequestItem notificationItem;

	public NotificationRequestItem getNotificationItem() { return notificationItem; }
}
