package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * newBalance is a String, matching balance in the other payment responses.
 */
public class TopUpStudentResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("BL")
    public String newBalance;
}
