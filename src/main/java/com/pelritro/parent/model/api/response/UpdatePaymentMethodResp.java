/*
 * Reply to a payment method update with the Result and the balance as a string.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class UpdatePaymentMethodResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("BL")
    public String balance;
}
