package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * Rates are doubles and stay 0.0 when never assigned.
 */
public class GetParentPaymentRatesResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("CR")
    public double cardRate;
    @JsonKey("SR")
    public double studentRate;
}
