package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * waitingCount starts at 0, the same as the default for int.
 */
public class GetWaitingCountResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("WC")
    public int waitingCount = 0;
}
