package com.pelritro.parent.model.notification;

import json.JsonField;

/**
 * Pairs a push notification type id with its display name.
 */
public class PushNotificationType
{
    @JsonField("ID")    public int pushNotificationTypeId;
    @JsonField("NM")	public String name;
}
