package com.pelritro.parent.model.school;

import com.google.gson.annotations.SerializedName;

/**
 * Each field binds to the JSON key named in its SerializedName annotation.
 */
public class Alert {

    @SerializedName("ID")
    public int id;

    @SerializedName("MS")
    public String message;
}
