/*
 * Forwards a click on one of the add-booking screen's views to a static handler on
 * AddBookingFragment, passing the fragment it was built with and the clicked view. The index fixed
 * at construction picks the handler, so one listener class serves ten different buttons.
 */
package com.pelritro.parent.view.booking;

import android.view.View;

public final class AddBookingClickRouter implements View.OnClickListener {
    public final AddBookingFragment fragment;
    public final int index;

    /**
     * The index should be one of the values the switch in onClick handles; the fragment is only
     * stored.
     */
    public AddBookingClickRouter(AddBookingFragment addBookingFragment, int i4) {
        this.index = i4;
        this.fragment = addBookingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AddBookingFragment.onAddBookingClicked(this.fragment, view);
                return;
            case 1:
                AddBookingFragment.onRouteViewClicked(this.fragment, view);
                return;
            case 2:
                AddBookingFragment.onStopViewClicked(this.fragment, view);
                return;
            case 3:
                AddBookingFragment.onStartDateClicked(this.fragment, view);
                return;
            case 4:
                AddBookingFragment.onEndDateClicked(this.fragment, view);
                return;
            case 5:
                AddBookingFragment.onMonBtnClicked(this.fragment, view);
                return;
            case 6:
                AddBookingFragment.onTueBtnClicked(this.fragment, view);
                return;
            case 7:
                AddBookingFragment.onWedBtnClicked(this.fragment, view);
                return;
            case 8:
                AddBookingFragment.onThuBtnClicked(this.fragment, view);
                return;
            // Index 9, and any value outside 0 to 8 including a negative one, lands here, so an
            // unexpected index runs the Friday handler instead of failing.
            default:
                AddBookingFragment.onFriBtnClicked(this.fragment, view);
                return;
        }
    }
}
