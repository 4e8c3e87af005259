package com.pelritro.parent.model.api.request;

import C3.JsonKey;

public class UpdateWaitingCountReq {
    @JsonKey("TSID")
    private int tripStopId;
    @JsonKey("WC")
    private int waitingCount;
    @JsonKey("LT")
    private double latitude;
    @JsonKey("LG")
    private double longitude;
    @JsonKey("BT")
    private int batteryLevel;

    /**
     * Arguments are stored as given, with no range or sign checks on count, coordinates or battery
     * level.
     */
    public UpdateWaitingCountReq(int tripStopId, int waitingCount, double latitude, double longitude, int batteryLevel) {
        this.tripStopId = tripStopId;
        this.waitingCount = waitingCount;
        this.latitude = latitude;
        this.longitude = longitude;
        this.batteryLevel = batteryLevel;
    }
}
