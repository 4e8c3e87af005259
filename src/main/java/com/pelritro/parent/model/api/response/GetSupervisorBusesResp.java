package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.SuperBus;

/**
 * buses starts as an empty array, so it is not null by default.
 */
public class GetSupervisorBusesResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("B")
    public SuperBus[] buses = new SuperBus[] {};
}
