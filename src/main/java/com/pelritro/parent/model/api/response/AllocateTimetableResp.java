package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;

import java.util.ArrayList;

/**
 * Unlike most responses here, keys are full words; the list has no default.
 */
public class AllocateTimetableResp {
    @JsonKey("Result")
    public Result result;
    @JsonKey("AlreadyAllocatedTimetableIds")
    public ArrayList<Integer> alreadyAllocatedTimetableIds;
}
