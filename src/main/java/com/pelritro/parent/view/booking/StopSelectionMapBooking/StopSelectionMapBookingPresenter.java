/*
 * Presenter contract for the booking stop map: swap the view it updates, and load trip details.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.view.base.BasePresenter;

public interface StopSelectionMapBookingPresenter extends BasePresenter {
    void updateViewReference(StopSelectionMapBookingView view);
    void getTripDetails();
}
