/*
 * Stand-in for com.braintreepayments.api.exceptions.InvalidArgumentException (Braintree Android SDK 3.x;
 * payments are a hosted service that can't be had here).
 */
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
