/*
 * Reply with the Result and an array of supervisor locations.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.SupervisorLocation;

public class GetSupervisorLocationsResp {
    @SerializedName("R")
    public Result result;
    /**
     * Keyed "Locations" rather than a short code, and an empty array when that key is missing.
     */
    @SerializedName("Locations")
    public SupervisorLocation[] supervisorLocations = new SupervisorLocation[] {};
}
