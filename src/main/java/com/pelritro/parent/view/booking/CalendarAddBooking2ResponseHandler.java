/*
 * Delivers the trip-routes response and the trip list for the second calendar booking screen to
 * static handlers on CalendarAddBookingFragment2, with the fragment captured at construction.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.route.Trip;

public final class CalendarAddBooking2ResponseHandler implements APIHandler.TripsInterface, APIHandler.TripRoutesInterface {
    public final CalendarAddBookingFragment2 fragment;

    public CalendarAddBooking2ResponseHandler(CalendarAddBookingFragment2 calendarAddBookingFragment2) {
        this.fragment = calendarAddBookingFragment2;
    }

    /**
     * The trip-routes response is sent to the handler that deals with stops.
     */
    @Override
    public void responseData(GetTripRoutesResp getTripRoutesResp) {
        CalendarAddBookingFragment2.handleStopsResponse(this.fragment, getTripRoutesResp);
    }

    @Override
    public void responseData(Trip[] tripArr) {
        CalendarAddBookingFragment2.handleTripsLoaded(this.fragment, tripArr);
    }
}
