/*
 * Carries two serialized trip values: an int type and a nullable Boolean group flag.
 */
package com.pelritro.parent.model;

import com.google.gson.annotations.SerializedName;

public class TestBaseTrip {

    public TestBaseTrip() { }

    @SerializedName("isType")
    public int isType;
    @SerializedName("isTripGroup")
    public Boolean isTripGroup;

}
