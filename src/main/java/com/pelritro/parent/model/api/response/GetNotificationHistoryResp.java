/*
 * Reply with the Result and a list of notification history entries.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.NotificationHistory;

import java.util.ArrayList;

public class GetNotificationHistoryResp {
    @SerializedName("R")
    public Result result;
    /**
     * Has no default, so it stays null when key H is absent.
     */
    @SerializedName("H")
    public ArrayList<NotificationHistory> history;
}
