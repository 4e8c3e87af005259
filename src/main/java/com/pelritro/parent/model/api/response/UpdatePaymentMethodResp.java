package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

/**
 * balance is kept as a String and is null until assigned.
 */
public class UpdatePaymentMethodResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("BL")
    public String balance;
}
