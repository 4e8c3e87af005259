/*
 * Stand-in for com.braintreepayments.api.interfaces.BraintreeCancelListener (Braintree Android SDK 3.x;
 * payments are a hosted service that can't be had here).
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener extends BraintreeListener {
    void onCancel(int requestCode);
}
