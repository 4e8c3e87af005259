/*
 * Receives three kinds of API response for the add-booking screen: trip routes, booking validation
 * and the trip list. Each goes to a static AddBookingFragment callback along with the stored
 * fragment. Java picks the method by the argument type, so one object can be registered for all
 * three requests.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.api.response.ValidateBookingResp;
import com.pelritro.parent.model.route.Trip;

public final class AddBookingResponseHandler implements APIHandler.TripsInterface, APIHandler.TripRoutesInterface, APIHandler.ValidationInterface {
    public final AddBookingFragment fragment;

    public AddBookingResponseHandler(AddBookingFragment addBookingFragment) {
        this.fragment = addBookingFragment;
    }

    @Override
    public void responseData(GetTripRoutesResp getTripRoutesResp) {
        AddBookingFragment.onTripRoutesLoaded(this.fragment, getTripRoutesResp);
    }

    @Override
    public void responseData(ValidateBookingResp validateBookingResp) {
        AddBookingFragment.onBookingValidated(this.fragment, validateBookingResp);
    }

    @Override
    public void responseData(Trip[] tripArr) {
        AddBookingFragment.onTripsLoaded(this.fragment, tripArr);
    }
}
