/*
 * Reply with the Result, trip routes and regions; unlike GetTripGroupResp, these arrays have no
 * defaults and stay null when absent.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.TripRoute;

public class GetTripRoutesResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("TR")
    public TripRoute[] routes;
    @SerializedName("RG")
    public Region[] regions;
}
