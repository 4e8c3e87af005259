/*
 * Stand-in for com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener (Braintree Android SDK
 * 3.x; payments are a hosted service that can't be had here).
 */
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener extends BraintreeListener {
    void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce);
}
