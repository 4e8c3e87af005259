package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.TripRoute;

/**
 * Unlike GetTripGroupResp, routes and regions have no default and start null.
 */
public class GetTripRoutesResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("TR")
    public TripRoute[] routes;
    @JsonKey("RG")
    public Region[] regions;
}
