/*
 * Reply describing one trip group: its routes, regions and bus locations, an id string, a phone
 * number, two display flags and a message for when no schedule exists.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.TripRoute;

public class GetTripGroupResp {
    @SerializedName("R")
    public Result result;
    /**
     * Every field except result has a default, so keys the reply omits fall back to empty values
     * or the flag values below.
     */
    @SerializedName("ID")
    public String uniqueId = "";
    @SerializedName("TR")
    public TripRoute[] routes = new TripRoute[] { };
    @SerializedName("RG")
    public Region[] regions = new Region[] { };
    @SerializedName("BL")
    public BusLocation[] busLocations = new BusLocation[] { };
    @SerializedName("PN")
    public String phoneNumber = "";
    /**
     * Starts true while showStopSchedules starts false, so an omitted SNB and an omitted SSES give
     * opposite defaults.
     */
    @SerializedName("SNB")
    public boolean stopShowNoBusesWarning = true;
    @SerializedName("SSES")
    public boolean showStopSchedules = false;
    @SerializedName("NSM")
    public String noScheduleMessage = "";
}
