/*
 * Routes focus changes from the three card entry fields to the fragment handler chosen by a fixed
 * id: 0 for card number, 1 for expiry, and any other value for CVV.
 */
package com.pelritro.parent.view.payment.card;

import android.view.View;

public final class CardFocusListener implements View.OnFocusChangeListener {

    public final int id;
    public final CardPaymentMethodFragment fragment;

    public CardFocusListener(CardPaymentMethodFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (id) {
            case 0: {
                this.fragment.onCardNumberFocusChange(view, hasFocus);
                return;
            }
            case 1: {
                this.fragment.onExpiryFocusChange(view, hasFocus);
                return;
            }
            // Every id other than 0 or 1 lands here; the fragment passes 2 for the CVV field.
            default: {
                this.fragment.onCvvFocusChange(view, hasFocus);
                return;
            }
        }
    }
}
