/*
 * Hands trip-route, validation and trip-list responses for the term-booking screen to static
 * callbacks on AddTermBookingFragment, together with the fragment captured here. Overload
 * resolution on the response type picks the callback, so a single instance can serve all three API
 * calls.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.api.response.ValidateBookingResp;
import com.pelritro.parent.model.route.Trip;

public final class AddTermBookingResponseHandler implements APIHandler.TripsInterface, APIHandler.TripRoutesInterface, APIHandler.ValidationInterface {
    public final AddTermBookingFragment fragment;

    public AddTermBookingResponseHandler(AddTermBookingFragment addTermBookingFragment) {
        this.fragment = addTermBookingFragment;
    }

    @Override
    public void responseData(GetTripRoutesResp getTripRoutesResp) {
        AddTermBookingFragment.onTripRoutesResult(this.fragment, getTripRoutesResp);
    }

    @Override
    public void responseData(ValidateBookingResp validateBookingResp) {
        AddTermBookingFragment.onValidationResult(this.fragment, validateBookingResp);
    }

    /**
     * The trip array is passed on as received, with no check for null or empty.
     */
    @Override
    public void responseData(Trip[] tripArr) {
        AddTermBookingFragment.onTripsLoaded(this.fragment, tripArr);
    }
}
