package com.pelritro.parent.model.school;

import json.JsonKey;

/**
 * Each field binds to the JSON key named in its JsonKey annotation.
 */
public class Alert {

    @JsonKey("ID")
    public int id;

    @JsonKey("MS")
    public String message;
}
