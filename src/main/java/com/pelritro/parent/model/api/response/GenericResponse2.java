package com.pelritro.parent.model.api.response;

import C3.JsonKey;

/**
 * Unlike GenericResp, has no Result and no no-argument constructor.
 */
public class GenericResponse2 {
    @JsonKey("MSG")
    public String message;

    public GenericResponse2(String message) {
        this.message = message;
    }
}
