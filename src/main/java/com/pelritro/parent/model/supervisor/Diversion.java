/*
 * Binds a diversion from JSON, defaulting to id -1, name Unknown and enabled false when keys are
 * absent.
 */
package com.pelritro.parent.model.supervisor;

import com.google.gson.annotations.SerializedName;

public class Diversion {

    @SerializedName("ID")
    public int id = -1;

    @SerializedName("N")
    public String name = "Unknown";

    @SerializedName("E")
    public boolean enabled = false;
}
