/*
 * Reply with the Result and the trips for a supervisor.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripSupervisor;

public class GetSupervisorTripsResp {
    @SerializedName("R")
    public Result result;
    /**
     * Defaults to an empty array, so a missing TR key leaves trips non-null.
     */
    @SerializedName("TR")
    public TripSupervisor[] trips = new TripSupervisor[] {};
}
