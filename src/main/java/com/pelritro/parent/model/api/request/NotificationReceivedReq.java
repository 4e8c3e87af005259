/*
 * Request body acknowledging a received notification: the recipient id under NRID, an app state
 * code under AS, and the device's local time at construction under PPTS.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationReceivedReq {
	@SerializedName("NRID")
	private int notificationId;

	@SerializedName("PPTS")
	private String parentPerceivedTimestamp;

	@SerializedName("AS")
	private int appState;

	public NotificationReceivedReq(int notificationRecipientId, int appState) {
		this.notificationId = notificationRecipientId;
		Date date = new Date(System.currentTimeMillis());
		// Formatted as day/month/year with 24-hour time in the default time zone; Locale.US keeps
		// the digits ASCII.
		this.parentPerceivedTimestamp = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(date);
		this.appState = appState;
	}
}
