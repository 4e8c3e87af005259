package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.payment.PaymentMethod;

/**
 * paymentMethods has no default, so it is null until assigned.
 */
public class CreatePaymentMethodResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("PM")
    public PaymentMethod[] paymentMethods;
}
