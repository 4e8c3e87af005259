package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * Same shape as GenericResp and ResetPasswordResp, with only a Result field.
 */
public class RegisterUserResp {
    @JsonKey("R")
    public Result result;
}
