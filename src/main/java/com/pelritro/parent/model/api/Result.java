/*
 * Holds the reply of the logout and favourite calls: the serialized names map short keys onto the
 * success, error code, description and alert fields, and toString prints only success and
 * description.
 */
package com.pelritro.parent.model.api;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("SA")
    public int alertAvailable;

    @SerializedName("S")
    public boolean success;

    @SerializedName("EC")
    public int errorCode;

    @SerializedName("D")
    public String description;

    public Result(boolean success, String description) {
        this.success = success;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Success: " + success + ", Description: " + description;
    }

}
