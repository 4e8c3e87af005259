/*
 * Reply holding a Result and a client token string, read from keys R and CT.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class GetBTClientTokenResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("CT")
    public String clientToken;
}
