/*
 * View contract that extends BaseView with a callback receiving bookings as an array.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.view.base.BaseView;

public interface ManageBookingsView extends BaseView {

    void displayBookings(TripBooking[] tripBookings);

}
