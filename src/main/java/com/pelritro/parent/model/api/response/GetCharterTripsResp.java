package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.charter.CharterTrip;

import java.util.ArrayList;

/**
 * trips starts as an empty list; result starts null.
 */
public class GetCharterTripsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("T")
    public ArrayList<CharterTrip> trips = new ArrayList<>();
}
