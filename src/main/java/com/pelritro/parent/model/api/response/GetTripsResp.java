/*
 * Reply with the Result and an array of trips from key TR, which is null if that key is absent.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Trip;

public class GetTripsResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("TR")
    public Trip[] trips;
}
