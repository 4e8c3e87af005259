package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.bus.BusLocation;

/**
 * pollPeriod stays 0 and arrays stay null when never assigned.
 */
public class GetRouteLocationsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("PP")
    public int pollPeriod;
    @JsonKey("AL")
    public String[] alerts;
    @JsonKey("BL")
    public BusLocation[] busLocations;
}
