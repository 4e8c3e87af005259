/*
 * Request body that reports a waiting count for one trip stop, along with the sender's coordinates
 * and battery level, serialized by Gson under short keys.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdateWaitingCountReq {
    @SerializedName("TSID")
    private int tripStopId;
    @SerializedName("WC")
    private int waitingCount;
    @SerializedName("LT")
    private double latitude;
    @SerializedName("LG")
    private double longitude;
    @SerializedName("BT")
    private int batteryLevel;

    /**
     * Sets every field at once and there are no setters, so each request has to be built complete.
     */
    public UpdateWaitingCountReq(int tripStopId, int waitingCount, double latitude, double longitude, int batteryLevel) {
        this.tripStopId = tripStopId;
        this.waitingCount = waitingCount;
        this.latitude = latitude;
        this.longitude = longitude;
        this.batteryLevel = batteryLevel;
    }
}
