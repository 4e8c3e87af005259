/*
 * Forwards clicks on the calendar add-booking screen to static handlers of
 * CalendarAddBookingFragment, each receiving the stored fragment and the view. The index set at
 * construction picks the action: 0 adds a booking, 1 and 2 step the month forward or back, and 3
 * picks a route.
 */
package com.pelritro.parent.view.booking;

import android.view.View;

public final class CalendarAddBookingClickRouter implements View.OnClickListener {
    public final CalendarAddBookingFragment fragment;
    public final int index;

    public CalendarAddBookingClickRouter(CalendarAddBookingFragment calendarAddBookingFragment, int i4) {
        this.index = i4;
        this.fragment = calendarAddBookingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CalendarAddBookingFragment.onAddBookingClicked(this.fragment, view);
                return;
            case 1:
                CalendarAddBookingFragment.onNextMonthClicked(this.fragment, view);
                return;
            case 2:
                CalendarAddBookingFragment.onPreviousMonthClicked(this.fragment, view);
                return;
            case 3:
                CalendarAddBookingFragment.onRouteViewClicked(this.fragment, view);
                return;
            // Index 4, or any value outside 0 to 3, opens stop selection.
            default:
                CalendarAddBookingFragment.onStopViewClicked(this.fragment, view);
                return;
        }
    }
}
