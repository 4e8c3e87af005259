/*
 * Connects the all-bookings screen to two API callbacks, each given the fragment stored at
 * construction. A generic Result goes to the fragment's error display, and a students response
 * goes to its students handler.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetStudentResp;

public final class AllBookingsResponseHandler implements APIHandler.Students2Interface, APIHandler.ResultInterface {
    public final AllBookingsFragment fragment;

    public AllBookingsResponseHandler(AllBookingsFragment allBookingsFragment) {
        this.fragment = allBookingsFragment;
    }

    @Override
    public void responseData(Result result) {
        AllBookingsFragment.showResultError(this.fragment, result);
    }

    @Override
    public void responseData(GetStudentResp getStudentResp) {
        AllBookingsFragment.onStudentsResponse(this.fragment, getStudentResp);
    }
}
