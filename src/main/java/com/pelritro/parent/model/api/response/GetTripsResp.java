package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Trip;

/**
 * trips has no default, so it is null until assigned.
 */
public class GetTripsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("TR")
    public Trip[] trips;
}
