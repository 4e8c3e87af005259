package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * Holds only a Result, which stays null until assigned.
 */
public class ResetPasswordResp {
    @JsonKey("R")
    public Result result;
}
