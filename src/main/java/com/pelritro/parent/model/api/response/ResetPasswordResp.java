/*
 * Reply to a password reset request, carrying only a Result under key R.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

public class ResetPasswordResp {
    @SerializedName("R")
    public Result result;
}
