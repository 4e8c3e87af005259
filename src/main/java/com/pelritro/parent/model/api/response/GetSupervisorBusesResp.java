/*
 * Reply listing buses for a supervisor, together with the Result.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.SuperBus;

public class GetSupervisorBusesResp {
    @SerializedName("R")
    public Result result;
    /**
     * The empty-array default keeps buses non-null when key B is missing.
     */
    @SerializedName("B")
    public SuperBus[] buses = new SuperBus[] {};
}
