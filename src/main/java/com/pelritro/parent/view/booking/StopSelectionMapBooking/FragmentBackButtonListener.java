/*
 * Back-press handler for MainActivity's interface that forwards each press to one of three
 * booking-fragment navigation methods, chosen by kind.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.view.main.MainActivity;

public final class FragmentBackButtonListener implements MainActivity.BackButtonInterface {
    public final int kind;
    public final StopSelectionMapBookingFragment fragment;
    public FragmentBackButtonListener(StopSelectionMapBookingFragment fragment, int kind) {
        this.kind = kind;this.fragment = fragment;
    }

    @Override public final void onBack() {
        // 0 goes back, 1 pops the back stack, and any other value pops on resume.
        switch(kind) {
            case 0: fragment.goBackFor(); return;
            case 1: fragment.popBackStackFor(); return;
            default: fragment.popBackStackOnResumeFor(); return;
        }
    }
}
