/*
 * Stand-in for com.braintreepayments.api.models.PayPalRequest (Braintree Android SDK 3.x; payments are a
 * hosted service that can't be had here): the request the app makes for the billing agreement (vault) flow,
 * which takes no amount and no options.
 */
package com.braintreepayments.api.models;

public class PayPalRequest {
    public PayPalRequest() {
    }
}
