/*
 * Reply describing the payment setup: balance, top-up amount, auto top-up flag, stored payment
 * methods, a client token and the payment amounts on offer.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.payment.PaymentMethod;

public class GetPaymentMethodsResp {
    @SerializedName("R")
    public Result result;
    /**
     * The balance arrives as a string while topUpAmount is a double, so the two cannot be mixed
     * without a conversion.
     */
    @SerializedName("BL")
    public String balance;
    @SerializedName("TU")
    public double topUpAmount;
    @SerializedName("AT")
    public boolean autoTopUp;
    @SerializedName("PM")
    public PaymentMethod[] paymentMethods;
    /**
     * Read from key CT, the same key that GetBTClientTokenResp uses for its client token.
     */
    @SerializedName("CT")
    public String brainTreeToken;
    @SerializedName("PA")
    public PaymentAmount[] paymentAmounts;
}
