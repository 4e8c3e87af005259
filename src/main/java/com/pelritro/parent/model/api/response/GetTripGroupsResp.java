package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Trip;

/**
 * Element type is Trip, as in GetTripsResp; the array starts null.
 */
public class GetTripGroupsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("TG")
    public Trip[] tripGroups;
}
