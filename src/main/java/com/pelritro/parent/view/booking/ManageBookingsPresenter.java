/*
 * Presenter side of the manage-bookings screen, with one call to request bookings.
 */
package com.pelritro.parent.view.booking;

public interface ManageBookingsPresenter {
    void getBookings();
}
