package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.TripRoute;

/**
 * Every field except result has a non-null default.
 */
public class GetTripGroupResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("ID")
    public String uniqueId = "";
    @JsonKey("TR")
    public TripRoute[] routes = new TripRoute[] { };
    @JsonKey("RG")
    public Region[] regions = new Region[] { };
    @JsonKey("BL")
    public BusLocation[] busLocations = new BusLocation[] { };
    @JsonKey("PN")
    public String phoneNumber = "";
    /**
     * Defaults to true, unlike the other flags here, which default to false.
     */
    @JsonKey("SNB")
    public boolean stopShowNoBusesWarning = true;
    @JsonKey("SSES")
    public boolean showStopSchedules = false;
    @JsonKey("NSM")
    public String noScheduleMessage = "";
}
