/*
 * Reply with the Result and trip schedules.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripSchedule;

public class GetTripScheduleResp {
    @SerializedName("R")
    public Result result;
    /**
     * An empty array by default, so a missing TS key gives no schedules instead of null.
     */
    @SerializedName("TS")
    public TripSchedule[] tripSchedules = new TripSchedule[] { };
}
