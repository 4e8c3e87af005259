package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * clientToken has no default and is null until assigned.
 */
public class GetBTClientTokenResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("CT")
    public String clientToken;
}
