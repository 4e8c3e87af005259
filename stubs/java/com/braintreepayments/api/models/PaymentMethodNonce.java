/*
 * Stand-in for com.braintreepayments.api.models.PaymentMethodNonce (Braintree Android SDK 3.x; payments are a
 * hosted service that can't be had here): the one-time reference to a tokenized payment method.
 */
package com.braintreepayments.api.models;

public abstract class PaymentMethodNonce {
    protected String mNonce;

    public PaymentMethodNonce() {
    }

    public String getNonce() {
        return mNonce;
    }
}
