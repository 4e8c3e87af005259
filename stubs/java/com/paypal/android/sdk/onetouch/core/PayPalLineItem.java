/*
 * Stand-in for com.paypal.android.sdk.onetouch.core.PayPalLineItem (PayPal One Touch, used by the Braintree
 * Android SDK 3.x; payments are a hosted service that can't be had here): only the element type of
 * PayPalRequest.lineItems is needed; the app passes an empty list.
 */
package com.paypal.android.sdk.onetouch.core;

public class PayPalLineItem {
}
