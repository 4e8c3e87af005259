package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.school.Alert;

/**
 * alerts has no default, so it is null until assigned.
 */
public class GetSchoolAlertsResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("AL")
    public Alert[] alerts;
}
