package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripStopServiceTime;

/**
 * Holds an array, while GetBusCurrentTimetableResp holds a list of the same type.
 */
public class GetTripStopServiceTimesResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("ST")
    public TripStopServiceTime[] times;
}
