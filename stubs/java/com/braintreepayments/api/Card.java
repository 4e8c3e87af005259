/*
 * Stand-in for com.braintreepayments.api.Card (Braintree Android SDK 3.x; payments are a hosted service that
 * can't be had here): tokenizing a card. The card goes to BraintreeFragment's Processor instead of the
 * gateway; the nonce or the error reaches the fragment's listeners. By default the answer is unpaid (an error).
 */
package com.braintreepayments.api;

import com.braintreepayments.api.models.CardBuilder;

public class Card {
    public Card() {
    }

    public static void tokenize(BraintreeFragment fragment, CardBuilder cardBuilder) {
        BraintreeFragment.Processor processor = BraintreeFragment.processor();
        fragment.process(() -> processor.tokenizeCard(cardBuilder));
    }
}
