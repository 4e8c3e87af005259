package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.TripHistory;

/**
 * tripHistories starts as an empty array; result has no default.
 */
public class GetTripHistoryResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("TH")
    public TripHistory[] tripHistories = new TripHistory[] {};
}
