/*
 * Binds a supervisor's name, position and last location date from JSON; absent coordinates fall
 * back to -37.81 and 144.96.
 */
package com.pelritro.parent.model.supervisor;

import com.google.gson.annotations.SerializedName;

public class SupervisorLocation {

    @SerializedName("SN")
    public String supervisorName = "";

    @SerializedName("LT")
    public double latitude = -37.81;

    @SerializedName("LG")
    public double longitude = 144.96;

    @SerializedName("LLD")
    public String lastLocationDate = "";
}
