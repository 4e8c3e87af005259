package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.StopTime;

/**
 * stopTimes is null until assigned; there is no empty array default.
 */
public class GetStopTimesResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("ST")
    public StopTime[] stopTimes;
}
