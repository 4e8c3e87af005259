/*
 * Stand-in for com.braintreepayments.api.interfaces.BraintreeErrorListener (Braintree Android SDK 3.x;
 * payments are a hosted service that can't be had here).
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {
    void onError(Exception error);
}
