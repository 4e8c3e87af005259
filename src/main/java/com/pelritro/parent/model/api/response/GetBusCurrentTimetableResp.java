/*
 * Reply describing a bus's current timetable: its trip code, its destination and the service times
 * of its stops.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripStopServiceTime;

import java.util.ArrayList;

public class GetBusCurrentTimetableResp {
    @SerializedName("R")
    public Result result;
    /**
     * The strings and the list start non-null, so a reply without these keys gives empty values
     * rather than null.
     */
    @SerializedName("TC")
    public String tripCode = "";
    @SerializedName("D")
    public String destination = "";
    @SerializedName("ST")
    public ArrayList<TripStopServiceTime> busStops = new ArrayList<>();
}
