/*
 * Reply carrying the Result and the schools array from key SC, which stays null when that key is
 * absent.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.school.School;

public class GetSchoolsResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("SC")
    public School[] schools;
}
