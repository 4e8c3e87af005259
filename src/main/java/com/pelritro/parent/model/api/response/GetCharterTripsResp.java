/*
 * Reply listing charter trips together with the call's Result.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.charter.CharterTrip;

import java.util.ArrayList;

public class GetCharterTripsResp {
    @SerializedName("R")
    public Result result;
    /**
     * Starts as an empty list, so a reply without key T leaves no null to check.
     */
    @SerializedName("T")
    public ArrayList<CharterTrip> trips = new ArrayList<>();
}
