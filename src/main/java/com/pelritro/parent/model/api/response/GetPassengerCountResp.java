/*
 * Reply reporting how many passengers are on board, with flags for full and empty.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class GetPassengerCountResp {
    @SerializedName("R")
    public Result result;
    /**
     * The defaults of 0 and false stand when the reply leaves these keys out.
     */
    @SerializedName("OBC")
    public int passengerCount = 0;
    @SerializedName("ISF")
    public boolean isFull = false;
    @SerializedName("ISE")
    public boolean isEmpty = false;
}
