/*
 * Reply with the Result and past trip records.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.TripHistory;

public class GetTripHistoryResp {
    @SerializedName("R")
    public Result result;
    /**
     * Empty by default, so a reply without TH gives zero histories instead of null.
     */
    @SerializedName("TH")
    public TripHistory[] tripHistories = new TripHistory[] {};
}
