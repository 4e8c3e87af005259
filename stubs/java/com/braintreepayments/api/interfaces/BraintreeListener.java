/*
 * Stand-in for com.braintreepayments.api.interfaces.BraintreeListener (Braintree Android SDK 3.x; payments are
 * a hosted service that can't be had here).
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
