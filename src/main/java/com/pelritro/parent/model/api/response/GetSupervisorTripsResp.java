package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripSupervisor;

/**
 * trips starts as an empty array; result stays null until set.
 */
public class GetSupervisorTripsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("TR")
    public TripSupervisor[] trips = new TripSupervisor[] {};
}
