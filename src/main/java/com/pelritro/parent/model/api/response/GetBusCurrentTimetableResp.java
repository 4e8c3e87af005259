package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripStopServiceTime;

import java.util.ArrayList;

/**
 * Except result, every field starts as an empty value, not null.
 */
public class GetBusCurrentTimetableResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("TC")
    public String tripCode = "";
    @JsonKey("D")
    public String destination = "";
    @JsonKey("ST")
    public ArrayList<TripStopServiceTime> busStops = new ArrayList<>();
}
