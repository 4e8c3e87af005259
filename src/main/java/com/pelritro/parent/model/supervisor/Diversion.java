package com.pelritro.parent.model.supervisor;

import json.JsonKey;

/**
 * The defaults mark an unset diversion: id -1, name "Unknown", disabled.
 */
public class Diversion {

    @JsonKey("ID")
    public int id = -1;

    @JsonKey("N")
    public String name = "Unknown";

    @JsonKey("E")
    public boolean enabled = false;
}
