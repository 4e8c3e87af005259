/*
 * One past trip in detail: the distance as a string, an encoded route string and the Result, all
 * under full-word keys.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class GetDetailedTripHistoryResp {
    @SerializedName("Distance")
    public String distance;
    @SerializedName("EncodedRoute")
    public String encodedRoute;
    @SerializedName("Result")
    public Result result;
}
