/*
 * Stand-in for com.braintreepayments.api.PayPal (Braintree Android SDK 3.x; payments are a hosted service that
 * can't be had here): the billing agreement (vault) flow. There is no browser to switch to: the request goes
 * to BraintreeFragment's Processor; the nonce or the error reaches the fragment's listeners. By default the
 * answer is unpaid (an error).
 */
package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;

public class PayPal {
    public PayPal() {
    }

    public static void requestBillingAgreement(BraintreeFragment fragment, PayPalRequest request) {
        BraintreeFragment.Processor processor = BraintreeFragment.processor();
        fragment.process(() -> processor.requestBillingAgreement(request));
    }
}
