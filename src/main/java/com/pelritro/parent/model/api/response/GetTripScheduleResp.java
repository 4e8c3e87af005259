package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripSchedule;

/**
 * tripSchedules starts as an empty array, so it is non-null by default.
 */
public class GetTripScheduleResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("TS")
    public TripSchedule[] tripSchedules = new TripSchedule[] { };
}
