/*
 * Reply carrying the Result and an array of school alerts read from key AL.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.school.Alert;

public class GetSchoolAlertsResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("AL")
    public Alert[] alerts;
}
