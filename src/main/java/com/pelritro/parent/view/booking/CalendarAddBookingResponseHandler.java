/*
 * Passes the trip-routes response and the trip array for the calendar add-booking screen to
 * CalendarAddBookingFragment's static callbacks, which also get the stored fragment. Java selects
 * the callback by the argument type.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.route.Trip;

public final class CalendarAddBookingResponseHandler implements APIHandler.TripsInterface, APIHandler.TripRoutesInterface {
    public final CalendarAddBookingFragment fragment;

    public CalendarAddBookingResponseHandler(CalendarAddBookingFragment calendarAddBookingFragment) {
        this.fragment = calendarAddBookingFragment;
    }

    @Override
    public void responseData(GetTripRoutesResp getTripRoutesResp) {
        CalendarAddBookingFragment.onStopsReceived(this.fragment, getTripRoutesResp);
    }

    @Override
    public void responseData(Trip[] tripArr) {
        CalendarAddBookingFragment.onTripsReceived(this.fragment, tripArr);
    }
}
