package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.school.School;

/**
 * schools has no default and is null until assigned.
 */
public class GetSchoolsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("SC")
    public School[] schools;
}
