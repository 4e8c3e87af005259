/*
 * Reply with bus locations and alert strings for a route, plus an integer poll period.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.bus.BusLocation;

public class GetRouteLocationsResp {
    @SerializedName("R")
    public Result result;
    /**
     * This is a primitive, so it is 0 when key PP is absent.
     */
    @SerializedName("PP")
    public int pollPeriod;
    @SerializedName("AL")
    public String[] alerts;
    @SerializedName("BL")
    public BusLocation[] busLocations;
}
