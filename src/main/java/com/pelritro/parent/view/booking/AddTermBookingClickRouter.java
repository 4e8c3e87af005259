/*
 * Sends a click from the term-booking screen to an instance method of the stored
 * AddTermBookingFragment, chosen by the index given at construction.
 */
package com.pelritro.parent.view.booking;

import android.view.View;

public final class AddTermBookingClickRouter implements View.OnClickListener {
    public final AddTermBookingFragment fragment;
    public final int index;

    public AddTermBookingClickRouter(AddTermBookingFragment addTermBookingFragment, int i4) {
        this.index = i4;
        this.fragment = addTermBookingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.onRouteViewClicked(view);
                return;
            case 1:
                this.fragment.onStopViewClicked(view);
                return;
            case 2:
                this.fragment.onBusPassViewClicked(view);
                return;
            // Index 3, and any other value outside 0 to 2, runs the add-booking action.
            default:
                this.fragment.onAddBookingClicked(view);
                return;
        }
    }
}
