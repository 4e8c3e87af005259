/*
 * Reply to booking validation with the Result and an array of trip bookings from key B, which is
 * null if that key is absent.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.booking.TripBooking;

public class ValidateBookingResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("B")
    public TripBooking[] tripBooking;
}
