package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.booking.TripBooking;

/**
 * tripBooking is an array despite the singular name, and it starts null.
 */
public class ValidateBookingResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("B")
    public TripBooking[] tripBooking;
}
