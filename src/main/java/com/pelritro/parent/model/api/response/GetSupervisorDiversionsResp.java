/*
 * Reply listing supervisor diversions along with the Result.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.Diversion;

import java.util.ArrayList;

public class GetSupervisorDiversionsResp {
    @SerializedName("R")
    public Result result;
    /**
     * Starts as an empty list, so a reply without key D leaves no null.
     */
    @SerializedName("D")
    public ArrayList<Diversion> diversions = new ArrayList<>();
}
