/*
 * Reply carrying the Result and an array of stop times from key ST, which is null if that key is
 * absent.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.StopTime;

public class GetStopTimesResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("ST")
    public StopTime[] stopTimes;
}
