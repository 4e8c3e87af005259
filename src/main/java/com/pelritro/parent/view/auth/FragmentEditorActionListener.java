/*
 * Forwards editor actions from text fields to a static handler on the owning fragment and returns
 * that handler's result. Variant 0 casts the stored fragment to the change-password screen, and
 * any other value casts it to the card payment screen. The variant must therefore match the
 * fragment passed in, or the cast throws.
 */
package com.pelritro.parent.view.auth;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.view.payment.card.CardPaymentMethodFragment;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final int variant;
    public final Fragment fragment;

    public FragmentEditorActionListener(Fragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                return ChangePasswordFragment.handleEditorAction((ChangePasswordFragment) this.fragment, textView, i, keyEvent);
            default:
                return CardPaymentMethodFragment.handleEditorAction((CardPaymentMethodFragment) this.fragment, textView, i, keyEvent);
        }
    }
}
