/*
 * Dispatches clicks on the second calendar booking screen to static handlers on
 * CalendarAddBookingFragment2, passing the stored fragment and the clicked view. Index 0 runs the
 * booking handler and 1 moves to the next month.
 */
package com.pelritro.parent.view.booking;

import android.view.View;

public final class CalendarAddBooking2ClickRouter implements View.OnClickListener {
    public final CalendarAddBookingFragment2 fragment;
    public final int index;

    public CalendarAddBooking2ClickRouter(CalendarAddBookingFragment2 calendarAddBookingFragment2, int i4) {
        this.index = i4;
        this.fragment = calendarAddBookingFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CalendarAddBookingFragment2.onBookingClicked(this.fragment, view);
                return;
            case 1:
                CalendarAddBookingFragment2.onNextMonthClicked(this.fragment, view);
                return;
            // Index 2, and any other value, shows the previous month.
            default:
                CalendarAddBookingFragment2.onPreviousMonthClicked(this.fragment, view);
                return;
        }
    }
}
