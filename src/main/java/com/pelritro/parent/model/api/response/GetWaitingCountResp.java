/*
 * Reply giving a waiting count together with the Result.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class GetWaitingCountResp {
    @SerializedName("R")
    public Result result;
    /**
     * This is a primitive with default 0, so a reply without WC reads as zero waiting.
     */
    @SerializedName("WC")
    public int waitingCount = 0;
}
