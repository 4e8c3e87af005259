package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.payment.PaymentMethod;

/**
 * balance is a String while topUpAmount is a double; arrays have no default and stay null.
 */
public class GetPaymentMethodsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("BL")
    public String balance;
    @JsonKey("TU")
    public double topUpAmount;
    @JsonKey("AT")
    public boolean autoTopUp;
    @JsonKey("PM")
    public PaymentMethod[] paymentMethods;
    @JsonKey("CT")
    public String brainTreeToken;
    @JsonKey("PA")
    public PaymentAmount[] paymentAmounts;
}
