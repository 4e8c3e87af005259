package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * Distance is kept as a String; keys are full words, not codes.
 */
public class GetDetailedTripHistoryResp {
    @JsonKey("Distance")
    public String distance;
    @JsonKey("EncodedRoute")
    public String encodedRoute;
    @JsonKey("Result")
    public Result result;
}
