package com.pelritro.parent.model.school;

import com.google.gson.annotations.SerializedName;

/**
 * Each field binds to the JSON key named in its SerializedName annotation.
 */
public class School {

    @SerializedName("ID")
    public int id;

    @SerializedName("NM")
    public String name;

    @SerializedName("IM")
    public String schoolLogo;

    @SerializedName("AP")
    public String accessPin;
}
