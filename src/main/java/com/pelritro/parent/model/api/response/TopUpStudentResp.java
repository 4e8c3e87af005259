/*
 * Reply to a student top-up with the Result and the new balance as a string.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class TopUpStudentResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("BL")
    public String newBalance;
}
