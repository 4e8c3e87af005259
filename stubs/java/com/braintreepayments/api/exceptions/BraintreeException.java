/*
 * Stand-in for com.braintreepayments.api.exceptions.BraintreeException (Braintree Android SDK 3.x; payments
 * are a hosted service that can't be had here).
 */
package com.braintreepayments.api.exceptions;

import java.io.IOException;

public class BraintreeException extends IOException {
    public BraintreeException(String message) {
        super(message);
    }
}
