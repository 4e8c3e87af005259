/*
 * One object can be both an API result callback and the main activity's back-button listener. The
 * index chosen at construction decides which static handler either call reaches, and no fragment
 * instance is held.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.view.main.MainActivity;

// Serves both as API result callback and as back-button listener; the index selects the target.
public final class BookingResultRouter implements APIHandler.ResultInterface, MainActivity.BackButtonInterface {
    public final int index;

    public BookingResultRouter(int i4) {
        this.index = i4;
    }

    @Override
    public void onBack() {
        // Only index 2 goes back through BookingFragment; every other index, including 0, 1, 3 and
        // 4, uses the route-selection screen's back handler.
        switch (this.index) {
            case 2:
                BookingFragment.goBack();
                return;
            default:
                RouteSelectionBookingFragment.goBack();
                return;
        }
    }

    @Override
    public void responseData(Result result) {
        // Index 2 has no case here, so a result delivered to that instance reaches the
        // current-bookings students reload handler, as does 5 or any other value.
        switch (this.index) {
            case 0:
                AddBookingFragment.onTripsResult(result);
                return;
            case 1:
                AddTermBookingFragment.onGetTripsResult(result);
                return;
            case 3:
                CalendarAddBookingFragment.onTripsError(result);
                return;
            case 4:
                CalendarAddBookingFragment2.handleTripsResult(result);
                return;
            default:
                CurrentBookingsFragment.onStudentsReloadResult(result);
                return;
        }
    }
}
