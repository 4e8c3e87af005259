package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.Diversion;

import java.util.ArrayList;

/**
 * diversions starts as an empty list; result has no default.
 */
public class GetSupervisorDiversionsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("D")
    public ArrayList<Diversion> diversions = new ArrayList<>();
}
