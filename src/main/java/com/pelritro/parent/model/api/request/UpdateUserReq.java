/*
 * Carries a user's new name and email address; the fields are private with no getters, so Gson
 * reads them by reflection and writes them under the keys NM and EA.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdateUserReq {
    @SerializedName("NM")
    private String name;
    @SerializedName("EA")
    private String emailAddress;

    public UpdateUserReq(String name, String emailAddress) {
        this.name = name;
        this.emailAddress = emailAddress;
    }
}
