package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.NotificationHistory;

import java.util.ArrayList;

/**
 * history has no default, so it is null until assigned.
 */
public class GetNotificationHistoryResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("H")
    public ArrayList<NotificationHistory> history;
}
