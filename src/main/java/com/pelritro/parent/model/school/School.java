package com.pelritro.parent.model.school;

import json.JsonKey;

/**
 * Each field binds to the JSON key named in its JsonKey annotation.
 */
public class School {

    @JsonKey("ID")
    public int id;

    @JsonKey("NM")
    public String name;

    @JsonKey("IM")
    public String schoolLogo;

    @JsonKey("AP")
    public String accessPin;
}
