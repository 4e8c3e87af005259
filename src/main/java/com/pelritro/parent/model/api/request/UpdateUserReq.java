package com.pelritro.parent.model.api.request;

import C3.JsonKey;

/**
 * Fields are private with no getters; values are fixed at construction.
 */
public class UpdateUserReq {
    @JsonKey("NM")
    private String name;
    @JsonKey("EA")
    private String emailAddress;

    public UpdateUserReq(String name, String emailAddress) {
        this.name = name;
        this.emailAddress = emailAddress;
    }
}
