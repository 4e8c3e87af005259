/*
 * Holds no fragment reference, because every target is a static handler that takes only the
 * clicked view, so one class serves the absence, booking and current-bookings screens.
 */
package com.pelritro.parent.view.booking;

import android.view.View;

// Routes view clicks to the handler selected by index.
public final class BookingClickRouter implements View.OnClickListener {
    /**
     * Set once at construction. 0 goes to AbsenceFragment and 1 to BookingFragment. 2 to 4 go to
     * CurrentBookingsFragment actions, and 5 or any other value goes to the all-bookings handler.
     */
    public final int index;

    public BookingClickRouter(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AbsenceFragment.onSubmitClicked(view);
                return;
            case 1:
                BookingFragment.onAddBookingClicked(view);
                return;
            case 2:
                CurrentBookingsFragment.onAddBookingClicked(view);
                return;
            case 3:
                CurrentBookingsFragment.onAddTermBookingClicked(view);
                return;
            case 4:
                CurrentBookingsFragment.onCalendarBookingClicked(view);
                return;
            default:
                CurrentBookingsFragment.onAllBookingsClicked(view);
                return;
        }
    }
}
