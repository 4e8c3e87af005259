/*
 * Reply to creating a payment method, holding the Result and the payment methods sent back as an
 * array.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.payment.PaymentMethod;

public class CreatePaymentMethodResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("PM")
    public PaymentMethod[] paymentMethods;
}
