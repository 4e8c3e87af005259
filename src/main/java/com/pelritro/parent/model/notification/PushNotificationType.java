/*
 * An id and a name for one kind of push notification, read through Gson.
 */
package com.pelritro.parent.model.notification;

import com.google.gson.annotations.SerializedName;

public class PushNotificationType
{
    @SerializedName("ID")    public int pushNotificationTypeId;
    @SerializedName("NM")	public String name;
}
