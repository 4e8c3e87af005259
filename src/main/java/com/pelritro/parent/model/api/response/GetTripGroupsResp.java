/*
 * Reply with the Result and the trip groups, typed as Trip objects, from key TG.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Trip;

public class GetTripGroupsResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("TG")
    public Trip[] tripGroups;
}
