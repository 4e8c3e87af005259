/*
 * Routes focus changes from the two password fields of the change-password screen to static
 * handlers on the fragment, so one listener class serves both fields: variant 0 goes to the
 * first-field handler and any other value goes to the second.
 */
package com.pelritro.parent.view.auth;

import android.view.View;

public final class ChangePasswordFocusListener implements View.OnFocusChangeListener {
    public final int variant;
    public final ChangePasswordFragment fragment;

    public ChangePasswordFocusListener(ChangePasswordFragment changePasswordFragment, int i) {
        this.variant = i;
        this.fragment = changePasswordFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.variant) {
            case 0:
                ChangePasswordFragment.onFirstFieldFocusChange(this.fragment, view, z);
                return;
            default:
                ChangePasswordFragment.onSecondFieldFocusChange(this.fragment, view, z);
                return;
        }
    }
}
