package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * isFull and isEmpty are separate fields; nothing ties them to passengerCount.
 */
public class GetPassengerCountResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("OBC")
    public int passengerCount = 0;
    @JsonKey("ISF")
    public boolean isFull = false;
    @JsonKey("ISE")
    public boolean isEmpty = false;
}
