package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.SupervisorLocation;

/**
 * Key is the full word "Locations"; the array starts empty, not null.
 */
public class GetSupervisorLocationsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("Locations")
    public SupervisorLocation[] supervisorLocations = new SupervisorLocation[] {};
}
