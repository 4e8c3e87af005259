package com.pelritro.parent.model.supervisor;

import json.JsonKey;

/**
 * Coordinates start at fixed defaults until set, and lastLocationDate stays as text.
 */
public class SupervisorLocation {

    @JsonKey("SN")
    public String supervisorName = "";

    @JsonKey("LT")
    public double latitude = -37.81;

    @JsonKey("LG")
    public double longitude = 144.96;

    @JsonKey("LLD")
    public String lastLocationDate = "";
}
