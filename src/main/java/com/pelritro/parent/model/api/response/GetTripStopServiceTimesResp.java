/*
 * Reply with the Result and trip stop service times as an array, while GetBusCurrentTimetableResp
 * holds the same type in a list.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripStopServiceTime;

public class GetTripStopServiceTimesResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("ST")
    public TripStopServiceTime[] times;
}
