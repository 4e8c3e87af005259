/*
 * Reply giving two payment rates as doubles, one for cards and one for students, along with the
 * Result.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class GetParentPaymentRatesResp {
    @SerializedName("R")
    public Result result;
    /**
     * These are primitives, so a missing key reads as 0.0.
     */
    @SerializedName("CR")
    public double cardRate;
    @SerializedName("SR")
    public double studentRate;
}
